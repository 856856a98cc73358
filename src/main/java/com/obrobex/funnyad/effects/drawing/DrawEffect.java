package com.obrobex.funnyad.effects.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
     * An effect drawn onto a canvas with the given paint.
     */
    public abstract class DrawEffect {
        /**
         * The caller supplies value on each draw, and each subclass decides what it means.
         */
        public abstract void draw(Canvas canvas, Paint paint, float value);
    }
