package model;

/**
 * What the ongoing-call notification says of a call.
 */
public class CallData {
    public String title;
    public String text;
    public String subText;
}
