/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.talvevex.dianyi.util;

class NewVersionDialog{
}
