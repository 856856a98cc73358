/*
 * Declares a package-private class with no members beyond the implicit default constructor.
 */
package com.obrobex.musiclib.application;

class EmptyApplicationStub {
}
