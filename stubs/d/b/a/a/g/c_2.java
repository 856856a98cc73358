// Stand-in for the chart library fork's chart-scroll listener: a() = dragged past the right end,
// d() = dragged past the left end, b()/c() = direction notices.
package d.b.a.a.g;

public interface c_2 {
    void a();

    void b();

    void c();

    void d();
}
