package com.fhdata;

/** Replacement for the com.fhdata client: what FHUnit.init reads from the device and the app. */
public class PhoneData {

    public static String channelUid;
    public static String gameVer;
    public static String uid;
    public static String carrier;
}
