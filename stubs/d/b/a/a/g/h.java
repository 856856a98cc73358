// Stand-in for the chart library fork's touch-status listener: a() touch start, b() touch end.
package d.b.a.a.g;

public interface h {
    void a();

    void b();
}
