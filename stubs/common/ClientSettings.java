/* Stand-in for the Google API client's settings. */
package common;

public class ClientSettings {
}
