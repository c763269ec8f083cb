/*
 * Reuses Adapter's view holder and card but overrides only the binding, so each row shows its
 * Album name and nothing else. It keeps its own reference to the same list so that binding can
 * read the names.
 */
package lux.shsadcmobile;

import android.content.Context;

import java.util.List;

/**
 * Shows each Album's name in a card as Adapter does, without opening a page. The list is kept by
 * reference; the caller changes it and notifies this adapter.
 */
public class MapOneAdapter extends Adapter {

    private List<Album> albumList;

    public MapOneAdapter(Context mContext, List<Album> albumList) {
        super(mContext, albumList);
        this.albumList = albumList;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.title.setText(albumList.get(position).getName());
    }
}
