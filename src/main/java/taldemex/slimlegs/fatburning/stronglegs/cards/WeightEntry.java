/*
 * One stored body record of a day: weight in pounds, height and waist in centimetres, and the
 * day's local-midnight time in milliseconds.
 */
package taldemex.slimlegs.fatburning.stronglegs.cards;

public class WeightEntry {
    public double height;
    public double weight;
    public long date;
    public double waist;

    public WeightEntry(double height, double weight, long date, double waist) {
        this.height = height;
        this.weight = weight;
        this.date = date;
        this.waist = waist;
    }
}
