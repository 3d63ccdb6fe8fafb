package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The data-binding list adapter: each row inflates layoutId, gets its item as variableId (unless -1)
 * and is then handed to bindItem. An optional header and footer row stand before and after the items;
 * bindItem's position counts the items only.
 */
public abstract class AdapterHolder<T, B extends ViewDataBinding> extends RecyclerView.Adapter<AdapterHolder.BaseViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;

    /** A row was clicked: its item. */
    public interface TabItemClickCallback {
        void onItemClick(Object item);
    }

    /** A tap that carries no item (DispatchCallbackA: opens the resource orders). */
    public interface ItemCallback<T> {
        void onClick();
    }

    /** A row was long-clicked: its view and item. */
    public interface TabSelectCallback {
        void onItemClick(View view, Object item);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public BaseViewHolder(View itemView, ViewDataBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }

    private List<T> datas;
    private final int variableId;
    private final int layoutId;
    private View headerView;
    private View footerView;
    public TabItemClickCallback itemClickListener;
    public TabSelectCallback itemLongClickListener;

    public AdapterHolder(List<T> datas, int variableId, int layoutId) {
        this.datas = datas != null ? datas : new ArrayList<T>();
        this.variableId = variableId;
        this.layoutId = layoutId;
    }

    protected abstract void bindItem(B binding, int position, T item, BaseViewHolder holder, int viewType);

    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas != null ? datas : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public View getHeaderView() {
        return headerView;
    }

    public void addHeaderView(View view) {
        headerView = view;
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerView = view;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerView != null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return headerCount() + datas.size() + (footerView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        return position - headerCount() < datas.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_ITEM) {
            return new BaseViewHolder(viewType == TYPE_HEADER ? headerView : footerView, null);
        }
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        return new BaseViewHolder(binding.getRoot(), binding);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType != TYPE_ITEM) {
            return;
        }
        int index = position - headerCount();
        final T item = datas.get(index);
        if (variableId != -1) {
            holder.binding.setVariable(variableId, item);
        }
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (itemLongClickListener == null) {
                return false;
            }
            itemLongClickListener.onItemClick(v, item);
            return true;
        });
        bindItem((B) holder.binding, index, item, holder, viewType);
        holder.binding.executePendingBindings();
    }
}
