/*
 * Feeds a RecyclerView grid in which a list of placeholder tiles comes first and the media items
 * follow. Positions below the placeholder count get view type 0 and index the placeholder list
 * directly. Later positions get type 1 and are shifted down by that count before the base
 * adapter's media data is read. The constructor seeds one default placeholder. Stable ids come
 * from a placeholder's image resource or from the hash of a media item's path. Image cells are
 * sized by the width given at construction and filled through the supplied ImageLoader.
 */
package app.photopicker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanix.commons.view.MaskImageView;
import com.cydanix.commons.view.SquareFrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import adapters.BaseListAdapter;
import placeholders.DefaultPlaceholderItem;
import placeholders.PlaceholderItem;
import res.R;

public class GalleryAdapter extends BaseListAdapter<MediaItem, RecyclerView.ViewHolder> {
    private final int imageWidth;
    private final ImageLoader imageLoader;

    /**
     * Placeholder tiles shown ahead of the media items. getItems returns this live list, and
     * changing its size shifts every media position by the same amount.
     */
    private final List<PlaceholderItem> items = new ArrayList<>();

    public GalleryAdapter(Context context, int imageWidth, ImageLoader imageLoader) {
        super(context);
        this.imageWidth = imageWidth;
        this.imageLoader = imageLoader;
        // With stable ids, RecyclerView matches holders to items by id, so getItemId must return
        // the same id for the same item across data changes.
        setHasStableIds(true);
        items.add(new DefaultPlaceholderItem(context));
    }

    @Override
    public boolean isEnabled(int position) {
        // Media cells (type 1) are always enabled, and placeholders use their own flag. Example:
        // with one placeholder, position 0 asks the placeholder and position 3 returns true.
        return getItemViewType(position) != 0 || items.get(position).isEnabled();
    }

    public List<PlaceholderItem> getItems() {
        return items;
    }

    public int getExtraCount() {
        return items.size();
    }

    @Override
    public int getItemCount() {
        // Rows are media items plus placeholders, e.g. 20 media items and 1 placeholder give 21
        // rows.
        return super.getItemCount() + items.size();
    }

    @Override
    public long getItemId(int position) {
        long itemId;

        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                // A placeholder's id is its drawable resource id.
                itemId = items.get(position).getImageResource();
                break;
            case 1:
                // Converts an adapter position to a media index: with one placeholder, position 5
                // reads media item 4.
                position -= items.size();
                // The id is the path's String hash, so the same file keeps the same id between
                // data reloads.
                itemId = getItem(position).getPath().hashCode();
                break;
            default:
                throw new IllegalStateException("Unknown view type");
        }
        return itemId;
    }

    @Override
    public int getItemViewType(int position) {
        // Placeholders occupy positions 0 through items.size() - 1, and every position after that
        // is a media cell.
        return position < items.size() ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                PlaceholderItem item = items.get(position);
                PlaceholderViewHolder placeholderViewHolder = (PlaceholderViewHolder) holder;
                placeholderViewHolder.bind(item);
                break;
            case 1:
                // Same offset as in getItemId. The base adapter's data list is read directly here.
                position -= items.size();
                MediaItem mediaItem = data.get(position);
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                imageViewHolder.bind(mediaItem);
                break;
            default:
                throw new IllegalStateException("Unknown view type");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder view;

        switch (viewType) {
            case 0:
                View item = inflater.inflate(R.layout.gallery_placeholder_item, parent, false);
                view = new PlaceholderViewHolder(item);
                break;
            case 1:
                View image = inflater.inflate(R.layout.gallery_image_item, parent, false);
                // Every image cell gets the width passed to the adapter, and ImageViewHolder
                // applies it to both sides.
                view = new ImageViewHolder(image, imageWidth);
                break;
            default:
                throw new IllegalStateException("Unknown view type");
        }

        return view;
    }

    /**
     * Copies a placeholder's image, mask color and frame background onto the tile.
     */
    private static class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        private final MaskImageView maskImage;
        private final SquareFrameLayout frame;

        public PlaceholderViewHolder(View itemView) {
            super(itemView);
            maskImage = (MaskImageView) itemView.findViewById(R.id.image);
            frame = (SquareFrameLayout) itemView.findViewById(R.id.frame);
        }

        public void bind(PlaceholderItem item) {
            maskImage.setImageResource(item.getImageResource());
            maskImage.setMaskColor(item.getMaskColor());
            frame.setBackgroundColor(item.getBackgroundColor());
        }
    }

    /**
     * Non-static so bind can reach the adapter's imageLoader. boundPath remembers the last path
     * loaded into this holder, so an unchanged image is not reloaded.
     */
    private class ImageViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private String boundPath;

        public ImageViewHolder(View itemView, int imageSize) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            // Makes the image view square by writing the same size into the width and height of
            // its existing layout params before the first layout.
            image.getLayoutParams().width = imageSize;
            image.getLayoutParams().height = imageSize;
        }

        public void bind(MediaItem mediaItem) {
            // A rebind to the same path, e.g. when only selection changed, skips the load. On
            // first bind boundPath is null, equals returns false, and the image loads. A recycled
            // holder given a new path also reloads.
            if (!mediaItem.getPath().equals(boundPath)) {
                // Only GIF items ask for animation. The placeholder drawable shows until the file
                // is loaded.
                imageLoader.load(itemView.getContext(), image, new File(mediaItem.getPath()), R.drawable.image_placeholder, "image/gif".equals(mediaItem.getMimeType()));
            }
            boundPath = mediaItem.getPath();
            // Selection is applied on every bind, even when the image is not reloaded.
            itemView.setSelected(mediaItem.isSelected());
        }
    }
}
