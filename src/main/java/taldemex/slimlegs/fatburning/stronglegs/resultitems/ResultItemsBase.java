/*
 * Declares an empty package-private class with no fields or methods.
 */
package taldemex.slimlegs.fatburning.stronglegs.resultitems;

class ResultItemsBase {
}
