// Stand-in for the adapter of IndexStickyView (cn.ittiger.indexlist, which no registry serves): the
// items sorted by index letter (the first letter of getIndexName(), of its pinyin for a Chinese
// character, "#" for anything else, which sorts last), each letter's items under one head row.
package adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import entity.IndexItem;

public abstract class SectionedAdapter<T extends IndexItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_CONTENT = 1;

    /** Rows in order: a String for a head row, an item for a content row. */
    private final List<Object> rows = new ArrayList<>();

    public SectionedAdapter(List<T> items) {
        setItems(items);
    }

    public void setItems(List<T> items) {
        TreeMap<String, List<T>> sections = new TreeMap<>((a, b) ->
                a.equals("#") ? (b.equals("#") ? 0 : 1) : b.equals("#") ? -1 : a.compareTo(b));
        if (items != null) {
            for (T item : items) {
                String letter = indexLetter(item.getIndexName());
                List<T> section = sections.get(letter);
                if (section == null) {
                    section = new ArrayList<>();
                    sections.put(letter, section);
                }
                section.add(item);
            }
        }
        rows.clear();
        for (String letter : sections.keySet()) {
            rows.add(letter);
            rows.addAll(sections.get(letter));
        }
        notifyDataSetChanged();
    }

    static String indexLetter(String name) {
        if (name == null || name.isEmpty()) return "#";
        char first = name.charAt(0);
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
        if (pinyin != null && pinyin.length > 0 && !pinyin[0].isEmpty()) first = pinyin[0].charAt(0);
        String letter = String.valueOf(first).toUpperCase(Locale.ROOT);
        return letter.charAt(0) >= 'A' && letter.charAt(0) <= 'Z' ? letter : "#";
    }

    public abstract RecyclerView.ViewHolder createHeadViewHolder(ViewGroup parent);

    public abstract void bindHead(RecyclerView.ViewHolder holder, String index);

    public abstract RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent);

    public abstract void bindContent(RecyclerView.ViewHolder holder, T item);

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof String ? TYPE_HEAD : TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEAD ? createHeadViewHolder(parent) : createContentViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof String) {
            bindHead(holder, (String) row);
        } else {
            bindContent(holder, (T) row);
        }
    }
}
