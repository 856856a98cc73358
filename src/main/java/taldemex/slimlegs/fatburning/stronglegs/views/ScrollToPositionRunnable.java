/*
 * Runnable that keeps a wheel view and a position. When run, it takes the value access$3300
 * derives from that position and passes it to access$3200 on the same view.
 */
package taldemex.slimlegs.fatburning.stronglegs.views;

class ScrollToPositionRunnable
  implements Runnable
{
  final int position;
  final CycleWheelView wheelView;

  ScrollToPositionRunnable(CycleWheelView cycleWheelView, int position)
  {
    this.wheelView = cycleWheelView;
    this.position = position;
  }

  public void run() {
    CycleWheelView.access$3200(this.wheelView, CycleWheelView.access$3300(this.wheelView, this.position));
  }
}
