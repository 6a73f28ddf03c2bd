/*
 * Stand-in for the Crashlytics kit of the Fabric SDK: a marker handed to a.a.a.a.c.a, which then
 * starts Answers.
 */
package com.crashlytics.android;

public class a_2 {
}
