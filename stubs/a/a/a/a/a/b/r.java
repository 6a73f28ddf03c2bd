/*
 * Stand-in for a Fabric SDK type that the app names only as a field type (com.crashlytics.android.a.ag).
 */
package a.a.a.a.a.b;

public class r {
}
