// Stand-in for the chart library fork's value formatter (MPAndroidChart ValueFormatter): one
// formatter serves both axis labels and data set values.
package d.b.a.a.i;

public interface k {
    String a(float value);
}
