/*
 * Models one confetti particle that moves, spins, changes width and fades, then draws itself onto
 * a Canvas. The public a(Canvas, float) runs once per frame: the private a(float) first advances
 * the state, then a(Canvas) draws the result. Forces passed to a(f_2) build up in the acceleration
 * p, which each update adds into the velocity q; a scaled copy of q then moves the location j_2.
 * Once the millisecond lifetime n runs out, alpha i falls, and a() reports when it has reached
 * zero.
 */
package nl.dionsegijn.konfetti;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import f.c.b.g_2;

import java.util.Random;

import nl.dionsegijn.konfetti.c.c_2;
import nl.dionsegijn.konfetti.c.d_2;
import nl.dionsegijn.konfetti.c.e_2;
import nl.dionsegijn.konfetti.c.f_2;

public final class b_2 {
  private final Paint c;
  private float e;
  private float d;
  private float b;
  private final float a;
  private float f_3;
  private RectF g;
  private f_2 j_2;
  private f_2 p;
  private f_2 q;
  private float h;
  private final int k;
  private int i;
  private final d_2 l;
  private final c_2 m;
  private long n;
  private final boolean o;

  public b_2(f_2 location, int color, d_2 size, c_2 shape, long lifetime, boolean fadeOut, f_2 acceleration, f_2 velocity) {
    this.j_2 = location;
    this.k = color;
    this.l = size;
    this.m = shape;
    this.n = lifetime;
    this.o = fadeOut;
    this.p = acceleration;
    this.q = velocity;

    a = size.a();
    b = e_2.a(size);

    c = new Paint();

    d = 1f;
    f_3 = b;
    g = new RectF();
    h = 60f;
    i = 255;

    // Generate rotation speed from dp to px
    float baseRotationSpeed = Resources.getSystem().getDisplayMetrics().density * 0.29f;
    // Speed lies in [base, 4·base), so with density 2 the base is 0.58 and d falls between 0.58
    // and 2.32 degrees per 60th of a second.
    d = (3 * baseRotationSpeed * (new Random()).nextFloat()) + baseRotationSpeed;

    c.setColor(this.k);
  }

  private float b() {
    return b;
  }

  public final boolean a() {
    return i <= 0f;
  }

  private final void b(float dt) {
    if(o) {
      float shapeFadeMultiplier = 5f;
      // With fading on, alpha drops by (int)(300·dt) per update, which is 5 at dt = 1/60, so 255
      // reaches 0 after 51 updates; the check clamps at 0 instead of going negative.
      if(i - (shapeFadeMultiplier * dt) * h < 0) {
        i = 0;
      } else {
        i -= (int) ((shapeFadeMultiplier * dt) * h);
      }
    } else {
      i = 0;
    }
  }

  public final void a(f_2 force) {
    f_2 forceMass = f_2.a(force, 0.0F, 0.0F, 3, null);

    forceMass.a(a);
    p.a(forceMass);
  }

  public final void a(Canvas canvas, float dt) {
    a(dt);
    a(canvas);
  }

  private final void a(float dt) {
    q.a(p);
    f_2 dVelocity = f_2.a(q, 0.0F, 0.0F, 3, null);
    dVelocity.b(h * dt);
    j_2.a(dVelocity);

    // once the lifetime has run out, fade out
    if(n <= 0) {
      b(dt);
    } else {
      // dt is in seconds, so the lifetime counts down in milliseconds; a lifetime of -1 starts
      // fading on the first update.
      n -= (long) (1000 * dt);
    }

    float angle = d * dt * h;
    e += angle;
    if(e >= 360) {
      e = 0f;
    }

    // f_3 shrinks by the same angle, starting from b, and jumps back to b once it drops below
    // zero, so the drawn width keeps narrowing and widening.
    f_3 -= angle;
    if(f_3 < 0) {
      f_3 = b;
    }
  }

  // bits of mask select the default values of the omitted arguments
  public b_2(f_2 location, int color, d_2 size, c_2 shape, long lifetime, boolean fadeOut, f_2 acceleration, f_2 velocity, int mask, g_2 marker) {
    // For example, mask 0x30 gives lifetime -1 and fadeOut true while keeping the passed vectors.
    this(location, color, size, shape, (mask & 0x10) != 0 ? -1L : lifetime, (mask & 0x20) != 0 ? true : fadeOut, (mask & 0x40) != 0 ? new f_2(0.0F, 0.0F) : acceleration, (mask & 0x80) != 0 ? new f_2(0.0F, 0.0F, 3, null) : velocity);
  }

  private final void a(Canvas canvas) {
    // Passing below the canvas zeroes the lifetime, so fading begins on the next update; otherwise
    // the shape is drawn only while it overlaps the canvas horizontally and is not wholly above
    // its top.
    if(j_2.b() > canvas.getHeight()) {
      n = 0;
    } else if(!(j_2.a() > canvas.getWidth()) && !(j_2.a() + b() < 0) && !(j_2.b() + b() < 0)) {
      float dx = f_3;
      float left = j_2.a() + (b - dx);
      float right = j_2.a() + dx;

      // Once f_3 is under b/2, left passes right and the arithmetic swap reorders them: b = 20 and
      // f_3 = 5 give x+15 and x+5, which are swapped to x+5..x+15.
      if(left > right) {
        left = left + right;
        right = left - right;
        left = left - right;
      }

      c.setAlpha(i);

      g.set(left, j_2.b(), right, j_2.b() + b());
      canvas.save();
      canvas.rotate(e, g.centerX(), g.centerY());
      // Shapes other than RECT and CIRCLE draw nothing.
      switch(m) {
        case RECT:
          canvas.drawRect(g, c);
          break;
        case CIRCLE:
          canvas.drawOval(g, c);
          break;
      }
      canvas.restore();
    }
  }
}
