/*
 * Wraps one RecyclerView row and gives short helpers to set text, hints, visibility and images on
 * its child views by id. Every helper goes through the cached findViewById, so each found view is
 * looked up in the row's view tree only once per holder. Oval backgrounds are cached the same way,
 * one per size and color pair. The holder is built either from an existing view or by inflating a
 * layout id into a parent.
 */
package com.zs.test.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class BaseHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by "size_color". Entries are never removed, so each distinct pair stays for the
     * holder's life. The same instance is handed to every caller of that key, so changing it
     * changes it everywhere it is shown.
     */
    private final ArrayMap<String, Drawable> mCircleDrawableMap = new ArrayMap<>();
    /**
     * Child views by resource id, filled lazily by findViewById.
     */
    private final SparseArray<View> mSparseArray;

    private final Context mContext;

    public BaseHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mSparseArray = new SparseArray<>();
    }

    public BaseHolder(@LayoutRes int layoutResId, ViewGroup parent) {
        // attachToRoot is false so RecyclerView can attach the row itself, while the parent still
        // supplies layout params.
        this(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    public BaseHolder setMinHeight(int height) {
        itemView.setMinimumHeight(height);
        return this;
    }

    /**
     * Find view by id
     */
    public <T extends View> T findViewById(int id) {
        // SparseArray.get returns null both for an unknown id and for a stored null. An id missing
        // from the row is therefore searched again on each call.
        View view = mSparseArray.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mSparseArray.put(id, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        return (T) view;
    }

    public <T extends View> T findViewById(int id, boolean isVisible) {
        View view = findViewById(id);
        // false maps to GONE rather than INVISIBLE, so the hidden view takes no layout space. An
        // id not in the row gives a null view, and this line then throws NullPointerException.
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return (T) view;
    }

    public <T extends View> T findViewById(int id, int visibility) {
        View view = findViewById(id);
        view.setVisibility(visibility);
        return (T) view;
    }

    /**
     * Set text for TextView
     */
    public void setText(int id, CharSequence value) {
        TextView view = findViewById(id);
        view.setText(value);
    }

    public void setText(int id, int valueId) {
        TextView view = findViewById(id);
        try {
            // If valueId is not a string resource, getString throws and the number itself is
            // shown; for example, 42 displays "42".
            view.setText(getContext().getString(valueId));
        } catch (Exception e) {
            view.setText(String.valueOf(valueId));
        }
    }

    public void setHint(int id, CharSequence value) {
        TextView view = findViewById(id);
        view.setHint(value);
    }

    public void setHint(int id, int valueId) {
        TextView view = findViewById(id);
        try {
            // Same fallback as setText: an unknown resource id shows the id as text.
            view.setHint(getContext().getString(valueId));
        } catch (Exception e) {
            view.setHint(String.valueOf(valueId));
        }
    }

    public ImageView findImageById(int id) {
        // Returns the same cached view as findViewById, typed as ImageView.
        return findViewById(id);
    }

    public ImageView findImageById(int id, boolean isVisible) {
        return findViewById(id, isVisible);
    }

    public ImageView findImageById(int id, int visibility) {
        return findViewById(id, visibility);
    }

    public void setVisibility(int id, int visibility) {
        View view = findViewById(id);
        view.setVisibility(visibility);
    }

    public void setVisibility(int id, boolean isVisible) {
        View view = findViewById(id);
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setImageResource(int id, int resId) {
        ImageView imageView = findImageById(id);
        imageView.setImageResource(resId);
    }

    @NonNull
    public Drawable getCircleDrawable(int size, @ColorInt int color) {
        Drawable drawable;
        // Size and color are joined as text with a separator, e.g. size 12 and color -1 give "12_-1".
        String key = size + "_" + color;
        drawable = mCircleDrawableMap.get(key);
        if (drawable == null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.OVAL);
            // With size 0 or less, no intrinsic size is set, so the oval takes whatever bounds its
            // host view gives it.
            if (size > 0) {
                gradientDrawable.setSize(size, size);
            }
            gradientDrawable.setColor(color);
            drawable = gradientDrawable;
            mCircleDrawableMap.put(key, drawable);
        }
        return drawable;
    }

    @NonNull
    public Drawable getCircleDrawable(int size) {
        // Fixed default fill. It shares the cache with the two-argument version, so equal sizes
        // reuse one drawable.
        return getCircleDrawable(size, Color.parseColor("#EDEDED"));
    }

    /**
     * The argument is a color resource id, not a color value. ContextCompat resolves it against
     * this holder's context.
     */
    public int getColor(int color) {
        return ContextCompat.getColor(getContext(), color);
    }

    public Context getContext() {
        return mContext;
    }

}
