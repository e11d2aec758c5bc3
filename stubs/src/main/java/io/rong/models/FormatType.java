// Stand-in for the RongCloud server SDK model (the old io.rong SDK is not served anywhere): the
// reply format asked of the chat server.
package io.rong.models;

public enum FormatType {
    json, xml
}
