/*
 * Maps a set of layouts to their view binding classes for the androidx data binding runtime. A
 * static block numbers 49 layout ids from 1 to 49 in layoutIdMap. getDataBinder looks a layout id
 * up there, checks the root view's tag against "layout/<name>_0" and constructs the matching
 * binding. getLayoutId goes the other way, turning a tag into a layout id by reflection over
 * R.layout, and collectDependencies hands further lookups to the base adapters mapper. The counter
 * in the static block and the LAYOUT_ constants must agree, because the map stores the counter
 * while the switch matches on the constants.
 */
package com.quaranix.messenger.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaranix.cariweb.engage.android.R;

import java.util.ArrayList;
import java.util.List;

import databinding.AdapterItemCommentBinding;
import databinding.AdapterItemWidgetLatestFilesBinding;
import databinding.AdapterItemHomepageWidgetCalloutBinding;
import databinding.FragmentHomeChannelsBinding;
import databinding.AdapterItemWidgetLatestWikisBinding;
import databinding.AdapterItemHomepageWidgetDividerBinding;
import databinding.ActivityAboutBinding;
import databinding.AdapterItemWidgetMediaBinding;
import databinding.FragmentOnBoardingChangePasswordBinding;
import databinding.ActivityChannelAttachmentsBinding;
import databinding.AdapterItemHomepageWidgetVideoBinding;
import databinding.AdapterItemWidgetPollBinding;
import databinding.FragmentOnBoardingDomainInputBinding;
import databinding.ActivityChannelGroupDetailsBinding;
import databinding.AdapterItemLatestFilesBinding;
import databinding.AdapterItemWidgetRecommendedBlogArticleBinding;
import databinding.FragmentOnBoardingInitialBinding;
import databinding.ActivityContactDetailsBinding;
import databinding.AdapterItemLatestWikiArticlesBinding;
import databinding.AdapterItemWidgetRteBinding;
import databinding.ViewImageGroupBinding;
import databinding.FragmentOnBoardingLoginBinding;
import databinding.AdapterItemWidgetSingleFileBinding;
import databinding.ViewTimelinePostBinding;
import databinding.AdapterItemPageBinding;
import databinding.FragmentPasswordBinding;
import databinding.ActivitySettingsBinding;
import databinding.AdapterItemWidgetUserProfileBinding;
import databinding.ViewTimelineReportedUnderReviewBinding;
import databinding.AdapterItemPollAnswerBinding;
import databinding.FragmentTimelineDetailsPostBinding;
import databinding.AdapterBookmarkWidgetItemViewBinding;
import databinding.AdapterItemWidgetWikiArticleBinding;
import databinding.ViewTimelineSocialComponentsBinding;
import databinding.FragmentWikiAppBinding;
import databinding.AdapterItemAllAppsBinding;
import databinding.AdapterItemTimelineBinding;
import databinding.BottomSheetChannelContactBinding;
import databinding.ViewTimelineStickyHeaderBinding;
import databinding.AdapterItemAuthProviderBinding;
import databinding.AdapterItemWidgetBlogArticleBinding;
import databinding.AdapterItemWidgetBookmarkingBinding;
import databinding.ItemCommunityBinding;
import databinding.FragmentContentAppBinding;
import databinding.AdapterItemDownloadsBinding;
import databinding.AdapterItemWidgetDownloadsBinding;
import databinding.ItemImageGroupPreviewBinding;
import databinding.FragmentDocumentsAppBinding;
import databinding.AdapterItemHomepageWidgetButtonBinding;

/**
 * The only state is the static layoutIdMap, which is filled once when the class is initialised and
 * is only read by the methods below. One instance can therefore serve every lookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resource ids to the internal layout indexes 1..49 used below.
    public static final SparseIntArray layoutIdMap = new SparseIntArray(49);

    static {

        // Counting starts at 1 because SparseIntArray.get returns 0 for an id it does not hold.
        // That lets 0 mean "not one of these layouts" in getDataBinder and getLayoutId.
        int i = 1;
        // Each put takes the next number, so the order of these lines is the numbering:
        // activity_about gets 1, matching LAYOUT_ACTIVITYABOUT, and view_timeline_sticky_header,
        // the 49th, gets 49. Inserting, removing or moving a line shifts every later number, and
        // the constants and switch cases must be shifted to match.
        layoutIdMap.put(R.layout.activity_about, i++);
        layoutIdMap.put(R.layout.activity_channel_attachments, i++);
        layoutIdMap.put(R.layout.activity_channel_group_details, i++);
        layoutIdMap.put(R.layout.activity_contact_details, i++);
        layoutIdMap.put(R.layout.activity_settings, i++);
        layoutIdMap.put(R.layout.adapter_bookmark_widget_item_view, i++);
        layoutIdMap.put(R.layout.adapter_item_all_apps, i++);
        layoutIdMap.put(R.layout.adapter_item_auth_provider, i++);
        layoutIdMap.put(R.layout.adapter_item_comment, i++);
        layoutIdMap.put(R.layout.adapter_item_downloads, i++);
        layoutIdMap.put(R.layout.adapter_item_homepage_widget_button, i++);
        layoutIdMap.put(R.layout.adapter_item_homepage_widget_callout, i++);
        layoutIdMap.put(R.layout.adapter_item_homepage_widget_divider, i++);
        layoutIdMap.put(R.layout.adapter_item_homepage_widget_video, i++);
        layoutIdMap.put(R.layout.adapter_item_latest_files, i++);
        layoutIdMap.put(R.layout.adapter_item_latest_wiki_articles, i++);
        layoutIdMap.put(R.layout.adapter_item_page, i++);
        layoutIdMap.put(R.layout.adapter_item_poll_answer, i++);
        layoutIdMap.put(R.layout.adapter_item_timeline, i++);
        layoutIdMap.put(R.layout.adapter_item_widget_blog_article, i++);
        layoutIdMap.put(R.layout.adapter_item_widget_bookmarking, i++);
        layoutIdMap.put(R.layout.adapter_item_widget_downloads, i++);
        layoutIdMap.put(R.layout.adapter_item_widget_latest_files, i++);
        layoutIdMap.put(R.layout.adapter_item_widget_latest_wikis, i++);
        layoutIdMap.put(R.layout.adapter_item_widget_media, i++);
        layoutIdMap.put(R.layout.adapter_item_widget_poll, i++);
        layoutIdMap.put(R.layout.adapter_item_widget_recommended_blog_article, i++);
        layoutIdMap.put(R.layout.adapter_item_widget_rte, i++);
        layoutIdMap.put(R.layout.adapter_item_widget_single_file, i++);
        layoutIdMap.put(R.layout.adapter_item_widget_user_profile, i++);
        layoutIdMap.put(R.layout.adapter_item_widget_wiki_article, i++);
        // bottom_sheet_channel_contact is the 32nd put, so it gets 32, which is the value of
        // LAYOUT_BOTTOMSHEETCHANNELCONTACT.
        layoutIdMap.put(R.layout.bottom_sheet_channel_contact, i++);
        layoutIdMap.put(R.layout.fragment_content_app, i++);
        layoutIdMap.put(R.layout.fragment_documents_app, i++);
        layoutIdMap.put(R.layout.fragment_home_channels, i++);
        layoutIdMap.put(R.layout.fragment_on_boarding_change_password, i++);
        layoutIdMap.put(R.layout.fragment_on_boarding_domain_input, i++);
        layoutIdMap.put(R.layout.fragment_on_boarding_initial, i++);
        layoutIdMap.put(R.layout.fragment_on_boarding_login, i++);
        layoutIdMap.put(R.layout.fragment_password, i++);
        layoutIdMap.put(R.layout.fragment_timeline_details_post, i++);
        layoutIdMap.put(R.layout.fragment_wiki_app, i++);
        layoutIdMap.put(R.layout.item_community, i++);
        layoutIdMap.put(R.layout.item_image_group_preview, i++);
        layoutIdMap.put(R.layout.view_image_group, i++);
        layoutIdMap.put(R.layout.view_timeline_post, i++);
        layoutIdMap.put(R.layout.view_timeline_reported_under_review, i++);
        layoutIdMap.put(R.layout.view_timeline_social_components, i++);
        // After this last put i is 50. The 49 entries exactly fill the capacity given to the
        // SparseIntArray, which grows if more are added.
        layoutIdMap.put(R.layout.view_timeline_sticky_header, i++);
    }

    /**
     * Returns the other mappers that bindings resolve through, here only the one from the data
     * binding base adapters library.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 fits the single dependency added below. A new list is built on each call, so
        // one caller's changes to it cannot reach another caller.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Named in full because the base adapters class shares the simple name
        // DataBinderMapperImpl with this class, and an import would clash with it.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single root view in three steps: the layout id becomes a local
     * index, the view's tag is checked, and that layout's binding class is constructed with the
     * given component. Returns null when the layout id is not in layoutIdMap. Throws when the tag
     * is missing or does not match the expected one.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.fragment_password gives 40 and leads to the LAYOUT_FRAGMENTPASSWORD
        // case. An id for a layout that was never put in the static block gives 0.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        // The map holds only 0 or 1..49, so this test is the same as asking whether layoutId was
        // put in the static block.
        if (localizedLayoutId > 0) {
            // The tag is read only for known layouts, so a view of an unknown layout never needs
            // to carry one.
            final Object tag = view.getTag();
            // For a known layout, an untagged root is an error here rather than a reason to return
            // null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every index from 1 to 49 has a case, and each case either returns or throws. The
            // return after the switch is therefore reached only for ids missing from layoutIdMap.
            switch (localizedLayoutId) {
                // Tags are compared with equals called on the string literal. A tag that is not a
                // String, or one for another layout, fails the check and reaches the throw rather
                // than a ClassCastException.
                case LAYOUT_ACTIVITYABOUT: {
                    // The suffix _0 is the only variant accepted for each layout, so a root tagged
                    // with any other suffix falls through to the throw below.
                    if ("layout/activity_about_0".equals(tag)) {
                        return new ActivityAboutBinding(component, view);
                    }
                    // The message names the expected layout and echoes the tag received. For
                    // example, a root tagged layout/activity_settings_0 that arrives with the
                    // activity_about id ends here.
                    throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYCHANNELATTACHMENTS: {
                    if ("layout/activity_channel_attachments_0".equals(tag)) {
                        return new ActivityChannelAttachmentsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_channel_attachments is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYCHANNELGROUPDETAILS: {
                    if ("layout/activity_channel_group_details_0".equals(tag)) {
                        return new ActivityChannelGroupDetailsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_channel_group_details is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYCONTACTDETAILS: {
                    if ("layout/activity_contact_details_0".equals(tag)) {
                        return new ActivityContactDetailsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_contact_details is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSETTINGS: {
                    if ("layout/activity_settings_0".equals(tag)) {
                        return new ActivitySettingsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERBOOKMARKWIDGETITEMVIEW: {
                    if ("layout/adapter_bookmark_widget_item_view_0".equals(tag)) {
                        return new AdapterBookmarkWidgetItemViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_bookmark_widget_item_view is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERITEMALLAPPS: {
                    if ("layout/adapter_item_all_apps_0".equals(tag)) {
                        return new AdapterItemAllAppsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_all_apps is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERITEMAUTHPROVIDER: {
                    if ("layout/adapter_item_auth_provider_0".equals(tag)) {
                        return new AdapterItemAuthProviderBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_auth_provider is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERITEMCOMMENT: {
                    if ("layout/adapter_item_comment_0".equals(tag)) {
                        return new AdapterItemCommentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_comment is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERITEMDOWNLOADS: {
                    if ("layout/adapter_item_downloads_0".equals(tag)) {
                        return new AdapterItemDownloadsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_downloads is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERITEMHOMEPAGEWIDGETBUTTON: {
                    if ("layout/adapter_item_homepage_widget_button_0".equals(tag)) {
                        return new AdapterItemHomepageWidgetButtonBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_homepage_widget_button is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERITEMHOMEPAGEWIDGETCALLOUT: {
                    if ("layout/adapter_item_homepage_widget_callout_0".equals(tag)) {
                        return new AdapterItemHomepageWidgetCalloutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_homepage_widget_callout is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERITEMHOMEPAGEWIDGETDIVIDER: {
                    if ("layout/adapter_item_homepage_widget_divider_0".equals(tag)) {
                        return new AdapterItemHomepageWidgetDividerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_homepage_widget_divider is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERITEMHOMEPAGEWIDGETVIDEO: {
                    if ("layout/adapter_item_homepage_widget_video_0".equals(tag)) {
                        return new AdapterItemHomepageWidgetVideoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_homepage_widget_video is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERITEMLATESTFILES: {
                    if ("layout/adapter_item_latest_files_0".equals(tag)) {
                        return new AdapterItemLatestFilesBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_latest_files is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERITEMLATESTWIKIARTICLES: {
                    if ("layout/adapter_item_latest_wiki_articles_0".equals(tag)) {
                        return new AdapterItemLatestWikiArticlesBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_latest_wiki_articles is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERITEMPAGE: {
                    if ("layout/adapter_item_page_0".equals(tag)) {
                        return new AdapterItemPageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_page is invalid. Received: " + tag);
                }
                // Every case follows the same pattern, and nothing in the code checks the case
                // label, the tag literal and the binding class against each other. All three must
                // name the same layout.
                case LAYOUT_ADAPTERITEMPOLLANSWER: {
                    if ("layout/adapter_item_poll_answer_0".equals(tag)) {
                        return new AdapterItemPollAnswerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_poll_answer is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERITEMTIMELINE: {
                    if ("layout/adapter_item_timeline_0".equals(tag)) {
                        return new AdapterItemTimelineBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_timeline is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERITEMWIDGETBLOGARTICLE: {
                    if ("layout/adapter_item_widget_blog_article_0".equals(tag)) {
                        return new AdapterItemWidgetBlogArticleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_widget_blog_article is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERITEMWIDGETBOOKMARKING: {
                    if ("layout/adapter_item_widget_bookmarking_0".equals(tag)) {
                        return new AdapterItemWidgetBookmarkingBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_widget_bookmarking is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERITEMWIDGETDOWNLOADS: {
                    if ("layout/adapter_item_widget_downloads_0".equals(tag)) {
                        return new AdapterItemWidgetDownloadsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_widget_downloads is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERITEMWIDGETLATESTFILES: {
                    if ("layout/adapter_item_widget_latest_files_0".equals(tag)) {
                        return new AdapterItemWidgetLatestFilesBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_widget_latest_files is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERITEMWIDGETLATESTWIKIS: {
                    if ("layout/adapter_item_widget_latest_wikis_0".equals(tag)) {
                        return new AdapterItemWidgetLatestWikisBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_widget_latest_wikis is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERITEMWIDGETMEDIA: {
                    if ("layout/adapter_item_widget_media_0".equals(tag)) {
                        return new AdapterItemWidgetMediaBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_widget_media is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERITEMWIDGETPOLL: {
                    if ("layout/adapter_item_widget_poll_0".equals(tag)) {
                        return new AdapterItemWidgetPollBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_widget_poll is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERITEMWIDGETRECOMMENDEDBLOGARTICLE: {
                    if ("layout/adapter_item_widget_recommended_blog_article_0".equals(tag)) {
                        return new AdapterItemWidgetRecommendedBlogArticleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_widget_recommended_blog_article is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERITEMWIDGETRTE: {
                    if ("layout/adapter_item_widget_rte_0".equals(tag)) {
                        return new AdapterItemWidgetRteBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_widget_rte is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERITEMWIDGETSINGLEFILE: {
                    if ("layout/adapter_item_widget_single_file_0".equals(tag)) {
                        return new AdapterItemWidgetSingleFileBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_widget_single_file is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERITEMWIDGETUSERPROFILE: {
                    if ("layout/adapter_item_widget_user_profile_0".equals(tag)) {
                        return new AdapterItemWidgetUserProfileBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_widget_user_profile is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERITEMWIDGETWIKIARTICLE: {
                    if ("layout/adapter_item_widget_wiki_article_0".equals(tag)) {
                        return new AdapterItemWidgetWikiArticleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_widget_wiki_article is invalid. Received: " + tag);
                }
                case LAYOUT_BOTTOMSHEETCHANNELCONTACT: {
                    if ("layout/bottom_sheet_channel_contact_0".equals(tag)) {
                        return new BottomSheetChannelContactBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_channel_contact is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCONTENTAPP: {
                    if ("layout/fragment_content_app_0".equals(tag)) {
                        return new FragmentContentAppBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_content_app is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTDOCUMENTSAPP: {
                    if ("layout/fragment_documents_app_0".equals(tag)) {
                        return new FragmentDocumentsAppBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_documents_app is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTHOMECHANNELS: {
                    if ("layout/fragment_home_channels_0".equals(tag)) {
                        return new FragmentHomeChannelsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home_channels is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTONBOARDINGCHANGEPASSWORD: {
                    if ("layout/fragment_on_boarding_change_password_0".equals(tag)) {
                        return new FragmentOnBoardingChangePasswordBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_on_boarding_change_password is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTONBOARDINGDOMAININPUT: {
                    if ("layout/fragment_on_boarding_domain_input_0".equals(tag)) {
                        return new FragmentOnBoardingDomainInputBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_on_boarding_domain_input is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTONBOARDINGINITIAL: {
                    if ("layout/fragment_on_boarding_initial_0".equals(tag)) {
                        return new FragmentOnBoardingInitialBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_on_boarding_initial is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTONBOARDINGLOGIN: {
                    if ("layout/fragment_on_boarding_login_0".equals(tag)) {
                        return new FragmentOnBoardingLoginBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_on_boarding_login is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTPASSWORD: {
                    if ("layout/fragment_password_0".equals(tag)) {
                        return new FragmentPasswordBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_password is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTTIMELINEDETAILSPOST: {
                    if ("layout/fragment_timeline_details_post_0".equals(tag)) {
                        return new FragmentTimelineDetailsPostBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_timeline_details_post is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTWIKIAPP: {
                    if ("layout/fragment_wiki_app_0".equals(tag)) {
                        return new FragmentWikiAppBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wiki_app is invalid. Received: " + tag);
                }
                // Item layouts such as item_community are matched the same way as activity and
                // fragment roots. Only the layout id and the tag decide which binding is built.
                case LAYOUT_ITEMCOMMUNITY: {
                    if ("layout/item_community_0".equals(tag)) {
                        return new ItemCommunityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_community is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMIMAGEGROUPPREVIEW: {
                    if ("layout/item_image_group_preview_0".equals(tag)) {
                        return new ItemImageGroupPreviewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_image_group_preview is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWIMAGEGROUP: {
                    if ("layout/view_image_group_0".equals(tag)) {
                        return new ViewImageGroupBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_image_group is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWTIMELINEPOST: {
                    if ("layout/view_timeline_post_0".equals(tag)) {
                        return new ViewTimelinePostBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_timeline_post is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWTIMELINEREPORTEDUNDERREVIEW: {
                    if ("layout/view_timeline_reported_under_review_0".equals(tag)) {
                        return new ViewTimelineReportedUnderReviewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_timeline_reported_under_review is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWTIMELINESOCIALCOMPONENTS: {
                    if ("layout/view_timeline_social_components_0".equals(tag)) {
                        return new ViewTimelineSocialComponentsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_timeline_social_components is invalid. Received: " + tag);
                }
                // Last case, index 49. Adding a layout after it needs a new constant 50, a new put
                // at the end of the static block and a case here.
                case LAYOUT_VIEWTIMELINESTICKYHEADER: {
                    if ("layout/view_timeline_sticky_header_0".equals(tag)) {
                        return new ViewTimelineStickyHeaderBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_timeline_sticky_header is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutIdMap has no entry for layoutId.
        return null;
    }

    /**
     * Variant that takes the root as an array of views. It returns null when the array is null or
     * empty, and for layout ids not in layoutIdMap. For a known id it throws if the first view has
     * no tag and otherwise returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Checked before views[0] is read, so an empty array gives null rather than an
        // ArrayIndexOutOfBoundsException.
        if (views == null || views.length == 0) {
            return null;
        }
        // Same lookup as in the single-view method: 0 means the layout is not in layoutIdMap.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked; the other views in the array are not read.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached for every input that does not throw above, including a known layout whose first
        // view is tagged.
        return null;
    }

    /**
     * Turns a root tag "layout/<name>_0" back into the id of one of the layouts above, as
     * DataBindingUtil.bind asks before it calls getDataBinder; 0 for any other tag.
     */
    @Override
    public int getLayoutId(String tag) {
        // These checks keep the substring below in range: the shortest tag that passes them,
        // layout/_0, has 9 characters and gives substring(7, 7), an empty name. A null tag returns
        // 0 rather than raising a NullPointerException.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // Failed reflective lookups are caught below and reported as 0, the same value used for
        // tags of the wrong shape.
        try {
            // Strips the 7-character prefix and the 2-character suffix, then reads the static int
            // field of that name from R.layout. Example: layout/item_community_0 has 23
            // characters, substring(7, 21) is item_community, and the field gives
            // R.layout.item_community.
            int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // R.layout also holds layouts with no binding here. Those have no entry in layoutIdMap
            // and give 0, so a non-zero result is always one of the 49 ids from the static block.
            return layoutIdMap.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            // An empty or unknown name makes getField throw NoSuchFieldException, which is a
            // ReflectiveOperationException, so the tag maps to 0.
            return 0;
        }
    }

    /**
     * The bindings here declare no BR variables (the base adapters mapper names BR._all), so no id
     * has a name here.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every localId, whatever its value.
        return null;
    }

    /**
     * These constants are the case labels in getDataBinder, so they must stay compile-time
     * constants (static final with a literal value), since Java case labels allow nothing else.
     * Each value must equal the position of its layout's put in the static block.
     */
    private static final int LAYOUT_ACTIVITYABOUT = 1;

    private static final int LAYOUT_ACTIVITYCHANNELATTACHMENTS = 2;

    private static final int LAYOUT_ACTIVITYCHANNELGROUPDETAILS = 3;

    private static final int LAYOUT_ACTIVITYCONTACTDETAILS = 4;

    private static final int LAYOUT_ACTIVITYSETTINGS = 5;

    /**
     * 6 because adapter_bookmark_widget_item_view is the sixth put, right after the five activity
     * layouts.
     */
    private static final int LAYOUT_ADAPTERBOOKMARKWIDGETITEMVIEW = 6;

    private static final int LAYOUT_ADAPTERITEMALLAPPS = 7;

    private static final int LAYOUT_ADAPTERITEMAUTHPROVIDER = 8;

    private static final int LAYOUT_ADAPTERITEMCOMMENT = 9;

    private static final int LAYOUT_ADAPTERITEMDOWNLOADS = 10;

    private static final int LAYOUT_ADAPTERITEMHOMEPAGEWIDGETBUTTON = 11;

    private static final int LAYOUT_ADAPTERITEMHOMEPAGEWIDGETCALLOUT = 12;

    private static final int LAYOUT_ADAPTERITEMHOMEPAGEWIDGETDIVIDER = 13;

    private static final int LAYOUT_ADAPTERITEMHOMEPAGEWIDGETVIDEO = 14;

    private static final int LAYOUT_ADAPTERITEMLATESTFILES = 15;

    private static final int LAYOUT_ADAPTERITEMLATESTWIKIARTICLES = 16;

    private static final int LAYOUT_ADAPTERITEMPAGE = 17;

    private static final int LAYOUT_ADAPTERITEMPOLLANSWER = 18;

    private static final int LAYOUT_ADAPTERITEMTIMELINE = 19;

    /**
     * 20 because adapter_item_widget_blog_article is put right after adapter_item_timeline, which
     * gets 19.
     */
    private static final int LAYOUT_ADAPTERITEMWIDGETBLOGARTICLE = 20;

    private static final int LAYOUT_ADAPTERITEMWIDGETBOOKMARKING = 21;

    private static final int LAYOUT_ADAPTERITEMWIDGETDOWNLOADS = 22;

    private static final int LAYOUT_ADAPTERITEMWIDGETLATESTFILES = 23;

    private static final int LAYOUT_ADAPTERITEMWIDGETLATESTWIKIS = 24;

    private static final int LAYOUT_ADAPTERITEMWIDGETMEDIA = 25;

    private static final int LAYOUT_ADAPTERITEMWIDGETPOLL = 26;

    private static final int LAYOUT_ADAPTERITEMWIDGETRECOMMENDEDBLOGARTICLE = 27;

    private static final int LAYOUT_ADAPTERITEMWIDGETRTE = 28;

    private static final int LAYOUT_ADAPTERITEMWIDGETSINGLEFILE = 29;

    private static final int LAYOUT_ADAPTERITEMWIDGETUSERPROFILE = 30;

    private static final int LAYOUT_ADAPTERITEMWIDGETWIKIARTICLE = 31;

    private static final int LAYOUT_BOTTOMSHEETCHANNELCONTACT = 32;

    private static final int LAYOUT_FRAGMENTCONTENTAPP = 33;

    private static final int LAYOUT_FRAGMENTDOCUMENTSAPP = 34;

    private static final int LAYOUT_FRAGMENTHOMECHANNELS = 35;

    private static final int LAYOUT_FRAGMENTONBOARDINGCHANGEPASSWORD = 36;

    private static final int LAYOUT_FRAGMENTONBOARDINGDOMAININPUT = 37;

    private static final int LAYOUT_FRAGMENTONBOARDINGINITIAL = 38;

    private static final int LAYOUT_FRAGMENTONBOARDINGLOGIN = 39;

    /**
     * This is the index from the example in getDataBinder: fragment_password's id maps to 40, and
     * this case then requires the tag layout/fragment_password_0.
     */
    private static final int LAYOUT_FRAGMENTPASSWORD = 40;

    private static final int LAYOUT_FRAGMENTTIMELINEDETAILSPOST = 41;

    private static final int LAYOUT_FRAGMENTWIKIAPP = 42;

    private static final int LAYOUT_ITEMCOMMUNITY = 43;

    private static final int LAYOUT_ITEMIMAGEGROUPPREVIEW = 44;

    private static final int LAYOUT_VIEWIMAGEGROUP = 45;

    private static final int LAYOUT_VIEWTIMELINEPOST = 46;

    private static final int LAYOUT_VIEWTIMELINEREPORTEDUNDERREVIEW = 47;

    private static final int LAYOUT_VIEWTIMELINESOCIALCOMPONENTS = 48;

    /**
     * 49 is the highest index and equals both the number of layouts and the SparseIntArray
     * capacity. Two constants with the same value would make two case labels equal, and the switch
     * would not compile.
     */
    private static final int LAYOUT_VIEWTIMELINESTICKYHEADER = 49;

}
