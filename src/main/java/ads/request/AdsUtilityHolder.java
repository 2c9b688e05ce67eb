/*
 * Declares an empty final package-private class with no members.
 */
package ads.request;

final class AdsUtilityHolder {
}
