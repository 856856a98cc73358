/*
 * Runnable that keeps a wheel view and a label position. When run, it takes the list position
 * toListPosition derives from it and passes it to setListSelection on the same view.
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
    this.wheelView.setListSelection(this.wheelView.toListPosition(this.position));
  }
}
