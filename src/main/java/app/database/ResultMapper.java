/*
 * Maps an input by kind. The kinds run an update statement, wrap a Community or a Contact, read a
 * view model's target id, or rebuild a timeline item's permissions into a TimelineEntry. Kind 7
 * replaces a null Contact with Contact.EMPTY, and kind 0 returns null. Kind 5 changes the holder's
 * item in place before wrapping it.
 */
package app.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quaranix.messenger.android.io.model.receive.PermissionsResponse;
import com.quaranix.messenger.android.io.persistence.data.Community;

import community.CommunityItem;

import items.TimelineEntry;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import model.Contact;
import model.ContactMessage;
import model.PermissionFlags;
import model.TimelineItem;

import ui.BasePageViewModel;

/**
 * kind selects the case in apply. Kind 8 and any unlisted kind cast the input to Boolean.
 */
public final class ResultMapper implements androidx.arch.core.util.Function<Object, Object> {

	/**
	 * The constants' names do not follow the cases: apply reads only kind, so for example
	 * WRAP_PAGE (kind 3) builds a ContactMessage from a Contact.
	 */
	public static final ResultMapper NULL_RESULT = new ResultMapper(0);
	public static final ResultMapper WRAP_COMMUNITY = new ResultMapper(1);
	public static final ResultMapper WRAP_PAGE_LIST = new ResultMapper(2);
	public static final ResultMapper WRAP_PAGE = new ResultMapper(3);
	public static final ResultMapper UNWRAP_PAGE = new ResultMapper(4);
	public static final ResultMapper UNWRAP_FILE = new ResultMapper(5);
	public static final ResultMapper UNWRAP_ID = new ResultMapper(6);
	public static final ResultMapper UNWRAP_FLAG = new ResultMapper(7);
	public static final ResultMapper UNWRAP_LIST = new ResultMapper(8);

	public final int kind;

	public ResultMapper(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object apply(Object it) {
		switch (this.kind) {
		case 0:
			// The cast still throws for an input that is not a SupportSQLiteDatabase; the result
			// is always null.
			SupportSQLiteDatabase database = (SupportSQLiteDatabase)it;
			return null;
		case 1:
			// Returns the number of rows changed by running the statement as an UPDATE or DELETE.
			return ((SupportSQLiteStatement)it).executeUpdateDelete();
		case 2:
			Community response = (Community)it;
			Intrinsics.checkNotNullExpressionValue(response, "it");
			return new CommunityItem(response);
		case 3:
			Contact response4 = (Contact)it;
			Intrinsics.checkNotNullExpressionValue(response4, "it");
			return new ContactMessage(response4);
		case 4:
			// Returns whatever getRealTargetId gives for the view model.
			return ((BasePageViewModel)it).getRealTargetId();
		case 5:
			TimelineItem.TimelineItemHolder holder = (TimelineItem.TimelineItemHolder)it;
			TimelineItem item = holder.item;
			// Changes the holder's TimelineItem in place, so anything else holding this item sees
			// the new source and permissions. The holder, its item and permissionFlags must all be
			// non-null.
			item.source = holder.source;
			PermissionFlags flags = holder.permissionFlags;
			// The PermissionsResponse constructor below takes like first and then comment, delete,
			// edit, manage, share and subscribe, which is not the order the flags are read here.
			boolean comment = flags.comment;
			boolean like = flags.like;
			boolean delete = flags.delete;
			boolean edit = flags.edit;
			Boolean manage = flags.manage;
			Boolean share = flags.share;
			Boolean subscribe = flags.subscribe;
			// The 8th, 9th and 10th arguments, the counts, stay null.
			item.permissions = new PermissionsResponse(like, comment, delete, edit, manage, share, subscribe, (Integer)null, (Integer)null, (Integer)null);
			// The entry starts with an empty list.
			return new TimelineEntry(item, CollectionsKt.emptyList());
		case 6:
			Contact response5 = (Contact)it;
			Intrinsics.checkNotNullExpressionValue(response5, "it");
			return new ContactMessage(response5);
		case 7:
			// A null Contact becomes Contact.EMPTY, and a non-null one is returned as is.
			if (((Contact)it) == null) {
				it = Contact.EMPTY;
			}

			return it;
		}

		// Reached for kind 8 and for any kind outside 0 to 7.
		return (Boolean)it;
	}
}
