package et.gov.fmoh.nhddapp.nhddapp.utils;

import android.graphics.Color;

import com.amulyakhare.textdrawable.TextDrawable;

/**
 * Gives a list header a tile colour derived from the header itself, so equal headers get the
 * same colour.
 */
public class GenerateColor<T> {
    public int getColor(T item) {
        return Color.HSVToColor(new float[]{(item.hashCode() & Integer.MAX_VALUE) % 360, 0.6f, 0.7f});
    }

    public TextDrawable getTextDrawable(String text, int color) {
        return TextDrawable.builder().buildRound(text, color);
    }
}
