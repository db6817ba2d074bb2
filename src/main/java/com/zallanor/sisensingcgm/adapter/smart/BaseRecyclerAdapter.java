package com.zallanor.sisensingcgm.adapter.smart;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * One-layout list adapter: subclasses bind a model through SmartViewHolder. Views registered with
 * SmartViewHolder.click() report to the listener set by setOnItemClickListener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<SmartViewHolder> {

    private final int mLayoutId;
    private final List<T> mList = new ArrayList<>();
    private AdapterView.OnItemClickListener mListener;

    public BaseRecyclerAdapter(int layoutId) {
        mLayoutId = layoutId;
    }

    protected abstract void onBindViewHolder(SmartViewHolder holder, T model, int position);

    @NonNull
    @Override
    public SmartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder asks for the listener on each click, so one set after the rows exist still
        // gets them.
        return new SmartViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false),
                (adapterView, view, position, id) -> {
                    if (mListener != null) {
                        mListener.onItemClick(adapterView, view, position, id);
                    }
                });
    }

    @Override
    public void onBindViewHolder(@NonNull SmartViewHolder holder, int position) {
        holder.setPosition(position);
        onBindViewHolder(holder, mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public BaseRecyclerAdapter<T> setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Replaces the rows with a copy of the given items; null empties the list.
     */
    public BaseRecyclerAdapter<T> refresh(Collection<? extends T> collection) {
        mList.clear();
        if (collection != null) {
            mList.addAll(collection);
        }
        notifyDataSetChanged();
        return this;
    }

    public BaseRecyclerAdapter<T> loadMore(Collection<? extends T> collection) {
        if (collection != null) {
            mList.addAll(collection);
        }
        notifyDataSetChanged();
        return this;
    }

    public BaseRecyclerAdapter<T> add(T model) {
        mList.add(model);
        notifyDataSetChanged();
        return this;
    }

    public BaseRecyclerAdapter<T> remove(T model) {
        mList.remove(model);
        notifyDataSetChanged();
        return this;
    }

    /**
     * Stores the model without redrawing: the row already shows it (it is called while the row's
     * own EditText is being typed into, where a rebind would reset the text).
     */
    public BaseRecyclerAdapter<T> replace(int position, T model) {
        mList.set(position, model);
        return this;
    }

    public T get(int position) {
        return mList.get(position);
    }

    /**
     * The adapter's own list, not a copy.
     */
    public List<T> getAll() {
        return mList;
    }

    public int getCount() {
        return mList.size();
    }
}
