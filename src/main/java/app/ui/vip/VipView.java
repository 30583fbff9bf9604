/*
 * Declares the VIP screen's view as a DataView of feed-item lists.
 */
package app.ui.vip;

import app.model.FeedItem;
import app.ui.base.DataView;

import java.util.List;

public interface VipView extends DataView<List<FeedItem>> {
}
