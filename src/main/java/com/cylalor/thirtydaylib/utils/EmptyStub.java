/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.cylalor.thirtydaylib.utils;

class EmptyStub {

}
