/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.obrobex.musiclib.activity;

class MusicPlaceholder {


}
