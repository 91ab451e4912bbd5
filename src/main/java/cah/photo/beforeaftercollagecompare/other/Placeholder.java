/*
 * An empty package-private class with no fields or methods.
 */
package cah.photo.beforeaftercollagecompare.other;

class Placeholder {
}
