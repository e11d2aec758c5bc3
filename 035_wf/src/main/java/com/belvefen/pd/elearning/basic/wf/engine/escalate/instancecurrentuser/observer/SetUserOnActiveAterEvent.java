/*
 * Declares an empty class with no members or methods.
 */
package com.belvefen.pd.elearning.basic.wf.engine.escalate.instancecurrentuser.observer;

public class SetUserOnActiveAterEvent {
}
