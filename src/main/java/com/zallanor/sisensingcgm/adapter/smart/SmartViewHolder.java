/*
 * Generic RecyclerView holder that finds child views by id and sets their text, images, colors,
 * visibility and click handling through calls that return the holder, so they can be chained. Taps
 * on views registered with click() come back to onClick, which forwards them to the AdapterView
 * item-click listener given at construction with the row position, the item id and a null parent.
 */
package com.zallanor.sisensingcgm.adapter.smart;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class SmartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final AdapterView.OnItemClickListener mListener;
    private int mPosition = -1;

    public SmartViewHolder(View itemView, AdapterView.OnItemClickListener listener) {
        super(itemView);
        mListener = listener;

        // Only a row with no background gets the theme's selectable-item background; a background
        // set by the layout is left as it is.
        if (itemView.getBackground() == null) {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = itemView.getContext().getTheme();
            // Padding is saved before the background change and set again afterwards, because
            // setting a background resource can replace the view's padding with the drawable's own
            // padding.
            int paddingTop = itemView.getPaddingTop();
            int pdg_bottom = itemView.getPaddingBottom();
            int paddingLeft = itemView.getPaddingLeft();
            int paddingRight = itemView.getPaddingRight();
            if (theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)) {
                itemView.setBackgroundResource(typedValue.resourceId);
            }
            itemView.setPadding(paddingLeft, paddingTop, paddingRight, pdg_bottom);
        }
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    @Override
    public void onClick(View view) {
        if (mListener != null) {
            // The live adapter position is preferred; when it is negative, the holder has no
            // current adapter position and the value stored by setPosition is used instead. If
            // neither is available, the click is dropped.
            int position = getAdapterPosition();
            if (position >= 0) {
                //使用RecyclerView时，应该使用getAdapterPosition，getPosition已经被废弃了
                mListener.onItemClick(null, view, position, getItemId());
            } else if (mPosition > -1) {
                mListener.onItemClick(null, view, mPosition, getItemId());
            }
        }
    }

    // return 【findViewById】
    private View findViewById(int id) {
        // An id of 0 means the item view itself, so text(0, "x") sets the text of a row whose root
        // is a TextView; any other id that is absent gives null.
        return id == 0 ? itemView : itemView.findViewById(id);
    }

    // background【findViewById】
    public SmartViewHolder back(int id, int resid) {
        findViewById(id).setBackgroundResource(resid);
        return this;
    }

    //【findViewById】set text
    public SmartViewHolder text(int id, CharSequence txt) {
        View v = findViewById(id);
        // A view of the wrong type or an id that is not found is silently skipped, so a chain of
        // calls keeps going.
        if (v instanceof TextView)
            ((TextView) v).setText(txt);
        return this;
    }

    public SmartViewHolder text(int id, int resid) {
        View v = findViewById(id);
        if (v instanceof TextView)
            ((TextView) v).setText(resid);
        return this;
    }

    public SmartViewHolder textColorId(int id, int resColor) {
        View v = findViewById(id);
        if (v instanceof TextView)
            ((TextView) v).setTextColor(ContextCompat.getColor(v.getContext(), resColor));
        return this;
    }

    public SmartViewHolder image(int id, int resid) {
        View v = findViewById(id);
        if (v instanceof ImageView)
            ((ImageView) v).setImageResource(resid);
        return this;
    }

    //【findViewById】
    public ImageView image(int id) {
        // Returns null when the id is missing or the view is not an ImageView, so callers must
        // check before using it.
        View v = findViewById(id);
        if (v instanceof ImageView)
            return (ImageView) v;
        return null;
    }

    //【findViewById】
    public SmartViewHolder gone(int id) {
        View v = findViewById(id);
        if (v != null)
            v.setVisibility(View.GONE);
        return this;
    }

    //【findViewById】
    public SmartViewHolder visible(int id) {
        View v = findViewById(id);
        if (v != null)
            v.setVisibility(View.VISIBLE);
        return this;
    }

    //【findViewById】
    public SmartViewHolder click(int id) {
        View v = findViewById(id);
        // Registers the holder itself as the listener, so a tap on this child is reported through
        // onClick with the row position.
        if (v != null)
            v.setOnClickListener(this);
        return this;
    }

    //【findViewById】
    public SmartViewHolder clickNull(int id) {
        View v = findViewById(id);
        if (v != null)
            v.setOnClickListener(null);
        return this;
    }

    //【findViewById】
    public EditText editText(int id) {
        View v = findViewById(id);
        if (v instanceof EditText)
            return (EditText) v;
        return null;
    }

    //【findViewById】
    public void clearText(int id) {
        View v = findViewById(id);
        if (v instanceof EditText)
            ((EditText) v).setText("");
        else if (v instanceof TextView)
            ((TextView) v).setText("");
    }

}
