package com.belvefen.pd.elearning.meeting.web;

/**
 * The meeting endpoints of the portal, which the app's controller takes over; it has none of its own.
 */
public class MeetingPcController {
}
