/*
 * Holds an empty package-private class with no members or behaviour.
 */
package cah.photo.beforeaftercollagecompare.other;

class PlaceholderStub {
}
