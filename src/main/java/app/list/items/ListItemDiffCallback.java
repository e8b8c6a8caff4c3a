/*
 * Tells a RecyclerView diff which FeedItems keep their identity and which need rebinding.
 * areItemsTheSame() pairs old and new items by a key chosen per subtype, such as an id, key,
 * label, index or title, or full equality for banners; areContentsTheSame() is then asked about
 * matched pairs and compares the whole object, one field, or nothing. Both methods test the pair
 * against subtypes in a fixed order and the first matching branch decides, so moving a branch can
 * change results for an item that is an instance of more than one listed type. A pair matching no
 * branch counts as different.
 */
package app.list.items;

import content.ContentRecord;
import content.ContentReference;

import feeditems.BannerItem;
import feeditems.BorderedPreviewItem;
import feeditems.CardItem;
import feeditems.CounterItem;
import feeditems.DividerItem;
import feeditems.EmptyItem;
import feeditems.EndItem;
import feeditems.IdentifiedItem;
import feeditems.IndexItem;
import feeditems.InfoItem;
import feeditems.KeyItem;
import feeditems.LabelItem;
import feeditems.MessageItem;
import feeditems.OptionItem;
import feeditems.PlaceholderItem;
import feeditems.PromptItem;
import feeditems.QueryItem;
import feeditems.RecordItem;
import feeditems.ReferenceItem;
import feeditems.SectionItem;
import feeditems.SourceItem;
import feeditems.StaticItem;
import feeditems.StatusItem;
import feeditems.TextItem;
import feeditems.TitleItem;
import feeditems.ToggleItem;
import feeditems.ValueItem;
import feeditems.WrappedItem;

import kotlin.jvm.internal.Intrinsics;

import preview.WallpaperFeedItem;
import preview.WallpaperImageFeedItem;

public final class ListItemDiffCallback extends ItemDiffCallback {
  /**
   * Keys are compared with Intrinsics.areEqual, which treats two nulls as equal, so two items
   * whose keys are both null still match.
   */
  @Override public boolean areItemsTheSame(FeedItem oldItem, FeedItem newItem) {
    // Wallpaper previews stand for the same entry when they show the same remix.
    if (oldItem instanceof WallpaperFeedItem && newItem instanceof WallpaperFeedItem) {
      return Intrinsics.areEqual(((WallpaperFeedItem) oldItem).getRemix().getId(),
          ((WallpaperFeedItem) newItem).getRemix().getId());
    } else if (oldItem instanceof WallpaperImageFeedItem && newItem instanceof WallpaperImageFeedItem) {
      return Intrinsics.areEqual(((WallpaperImageFeedItem) oldItem).getRemix().getId(),
          ((WallpaperImageFeedItem) newItem).getRemix().getId());
    }
    // ValueItem uses the same == test here and for content below, so a ValueItem pair that matches
    // as an item always matches in content too.
    if (oldItem instanceof ValueItem && newItem instanceof ValueItem) {
      return ((ValueItem) oldItem).value == ((ValueItem) newItem).value;
    } else if (oldItem instanceof RecordItem && newItem instanceof RecordItem) {
      // The record may be missing; a missing record maps to a null id, so two RecordItems both
      // without a record match, while one with a record and one without do not.
      ContentRecord oldRecord = ((RecordItem) oldItem).record.getValue();
      ContentRecord newRecord = ((RecordItem) newItem).record.getValue();
      return Intrinsics.areEqual(oldRecord != null ? oldRecord.id : null,
          newRecord != null ? newRecord.id : null);
    } else if (oldItem instanceof ReferenceItem && newItem instanceof ReferenceItem) {
      // Same null rule as RecordItem, keyed on the reference's content id.
      ContentReference oldReference = ((ReferenceItem) oldItem).reference.getValue();
      ContentReference newReference = ((ReferenceItem) newItem).reference.getValue();
      return Intrinsics.areEqual(oldReference != null ? oldReference.getContentId() : null,
          newReference != null ? newReference.getContentId() : null);
    } else if (oldItem instanceof WrappedItem && newItem instanceof WrappedItem) {
      // Matched by the key of the wrapped object, not by the wrapper itself.
      return Intrinsics.areEqual(((WrappedItem) oldItem).wrapped.getKey(),
          ((WrappedItem) newItem).wrapped.getKey());
    } else if (oldItem instanceof KeyItem && newItem instanceof KeyItem) {
      return Intrinsics.areEqual(((KeyItem) oldItem).key,
          ((KeyItem) newItem).key);
    } else if (oldItem instanceof SourceItem && newItem instanceof SourceItem) {
      return Intrinsics.areEqual(((SourceItem) oldItem).source.getId(),
          ((SourceItem) newItem).source.getId());
    } else if (oldItem instanceof BorderedPreviewItem
        && newItem instanceof BorderedPreviewItem) {
      ContentRecord oldRecord = ((BorderedPreviewItem) oldItem).record.getValue();
      ContentRecord newRecord = ((BorderedPreviewItem) newItem).record.getValue();
      return Intrinsics.areEqual(oldRecord != null ? oldRecord.id : null,
          newRecord != null ? newRecord.id : null);
    } else if (oldItem instanceof TextItem && newItem instanceof TextItem) {
      // Both text and detail must match; equal text with a different detail makes a new item
      // rather than a content change.
      return Intrinsics.areEqual(((TextItem) oldItem).text,
          ((TextItem) newItem).text)
          && Intrinsics.areEqual(((TextItem) oldItem).detail,
          ((TextItem) newItem).detail);
    } else if (oldItem instanceof ToggleItem && newItem instanceof ToggleItem) {
      // The label must match. The checked state is compared as content.
      return Intrinsics.areEqual(((ToggleItem) oldItem).label,
          ((ToggleItem) newItem).label);
    } else if (oldItem instanceof DividerItem && newItem instanceof DividerItem) {
      // Any two dividers match, as do any two empty items below, so DiffUtil treats them as the
      // same entry whatever their fields.
      return true;
    } else if (oldItem instanceof EmptyItem && newItem instanceof EmptyItem) {
      return true;
    } else if (oldItem instanceof LabelItem && newItem instanceof LabelItem) {
      return Intrinsics.areEqual(((LabelItem) oldItem).label,
          ((LabelItem) newItem).label);
    } else if (oldItem instanceof IdentifiedItem && newItem instanceof IdentifiedItem) {
      return Intrinsics.areEqual(((IdentifiedItem) oldItem).getKey(),
          ((IdentifiedItem) newItem).getKey());
    } else if (oldItem instanceof IndexItem && newItem instanceof IndexItem) {
      return ((IndexItem) oldItem).index == ((IndexItem) newItem).index;
    } else if (oldItem instanceof TitleItem && newItem instanceof TitleItem) {
      return Intrinsics.areEqual(((TitleItem) oldItem).title,
          ((TitleItem) newItem).title);
    } else if (oldItem instanceof SectionItem && newItem instanceof SectionItem) {
      return Intrinsics.areEqual(((SectionItem) oldItem).getKey(),
          ((SectionItem) newItem).getKey());
    } else if (oldItem instanceof StatusItem && newItem instanceof StatusItem) {
      // Any two status items match here, as do any two placeholders below; status pairs are then
      // compared by equals() as content.
      return true;
    } else if (oldItem instanceof PlaceholderItem && newItem instanceof PlaceholderItem) {
      return true;
    } else if (oldItem instanceof MessageItem && newItem instanceof MessageItem) {
      // The message value is cast to String before comparing; a value of another type throws
      // ClassCastException.
      return Intrinsics.areEqual((String) ((MessageItem) oldItem).message.getValue(),
          (String) ((MessageItem) newItem).message.getValue());
    } else if (oldItem instanceof CounterItem && newItem instanceof CounterItem) {
      return Intrinsics.areEqual(((CounterItem) oldItem).tag,
          ((CounterItem) newItem).tag);
    } else if (oldItem instanceof BannerItem && newItem instanceof BannerItem) {
      // Banners need full equality to match here, and areContentsTheSame() then returns true, so a
      // matched banner pair is not reported as changed.
      return Intrinsics.areEqual(oldItem, newItem);
    }

    // Pairs of different types, or of a type with no branch here, end as different items.
    return false;
  }

  /**
   * Types that return true here compare equal whatever their fields hold. Other types
   * compare a single field or the whole object.
   */
  @Override public boolean areContentsTheSame(FeedItem oldItem, FeedItem newItem) {
    // Wallpaper pairs come here after their remix ids matched, and need full equality to avoid
    // being reported as changed.
    if (oldItem instanceof WallpaperFeedItem && newItem instanceof WallpaperFeedItem
        || oldItem instanceof WallpaperImageFeedItem && newItem instanceof WallpaperImageFeedItem) {
      return Intrinsics.areEqual(oldItem, newItem);
    }
    if (oldItem instanceof ValueItem && newItem instanceof ValueItem) {
      return ((ValueItem) oldItem).value == ((ValueItem) newItem).value;
    } else if (oldItem instanceof StaticItem && newItem instanceof StaticItem) {
      return true;
    } else if (oldItem instanceof BannerItem && newItem instanceof BannerItem) {
      return true;
    } else if (oldItem instanceof CounterItem && newItem instanceof CounterItem) {
      // Only the count is compared. The tag is checked in areItemsTheSame().
      return ((CounterItem) oldItem).count == ((CounterItem) newItem).count;
    } else if (oldItem instanceof RecordItem && newItem instanceof RecordItem ||
        oldItem instanceof ReferenceItem && newItem instanceof ReferenceItem ||
        oldItem instanceof WrappedItem && newItem instanceof WrappedItem ||
        oldItem instanceof KeyItem && newItem instanceof KeyItem ||
        oldItem instanceof SourceItem && newItem instanceof SourceItem ||
        oldItem instanceof CardItem && newItem instanceof CardItem ||
        oldItem instanceof BorderedPreviewItem && newItem instanceof BorderedPreviewItem) {
      // These types were paired by one id or key above; here the whole object is compared with
      // equals(), so a pair sharing a key but unequal as objects is reported as changed rather
      // than removed and re-added.
      return Intrinsics.areEqual(oldItem, newItem);
    } else if (oldItem instanceof TextItem && newItem instanceof TextItem) {
      // Only the key of each item's state is compared; text and detail already had to match in
      // areItemsTheSame().
      return Intrinsics.areEqual(((TextItem) oldItem).state.getKey(),
          ((TextItem) newItem).state.getKey());
    } else if (oldItem instanceof ToggleItem && newItem instanceof ToggleItem ||
        oldItem instanceof StatusItem && newItem instanceof StatusItem ||
        oldItem instanceof MessageItem && newItem instanceof MessageItem ||
        oldItem instanceof OptionItem && newItem instanceof OptionItem ||
        oldItem instanceof PromptItem && newItem instanceof PromptItem ||
        oldItem instanceof QueryItem && newItem instanceof QueryItem) {
      return Intrinsics.areEqual(oldItem, newItem);
    } else if (oldItem instanceof TextItem && newItem instanceof TextItem ||
        oldItem instanceof DividerItem && newItem instanceof DividerItem ||
        oldItem instanceof EmptyItem && newItem instanceof EmptyItem ||
        oldItem instanceof LabelItem && newItem instanceof LabelItem ||
        oldItem instanceof IdentifiedItem && newItem instanceof IdentifiedItem ||
        oldItem instanceof EndItem && newItem instanceof EndItem ||
        oldItem instanceof InfoItem && newItem instanceof InfoItem) {
      // Matched pairs of these types report no change, so DiffUtil dispatches no update for them
      // even when other fields differ.
      return true;
    } else if (oldItem instanceof IndexItem && newItem instanceof IndexItem) {
      // IndexItem identity used only the index; here equals() must also hold.
      return Intrinsics.areEqual(oldItem, newItem);
    } else if (oldItem instanceof TitleItem && newItem instanceof TitleItem ||
        oldItem instanceof SectionItem && newItem instanceof SectionItem ||
        oldItem instanceof PlaceholderItem && newItem instanceof PlaceholderItem) {
      return true;
    }

    // A pair matching no branch counts as changed.
    return false;
  }
}
