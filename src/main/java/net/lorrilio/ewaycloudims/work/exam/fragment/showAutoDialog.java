/*
 * Declares an empty package-private class with no fields or methods.
 */
package net.lorrilio.ewaycloudims.work.exam.fragment;

class showAutoDialog {
}
