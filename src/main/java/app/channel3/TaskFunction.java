/*
 * Bundles five RxJava mapping steps, each bound by its constructor to an owner and an argument,
 * that turn an upstream value into the next stream or result. The constructor overload fixes the
 * kind, and apply casts owner and argument back to the types that overload took, so the two always
 * arrive together. The steps find the message to jump to for unread messages, update or create a
 * channel, check a password change response and load a page range.
 */
package app.channel3;

import app.channel.GroupSettingsViewModel;
import app.channel2.ChannelsRepository;
import app.createchannel.CreateChannelViewModel;
import app.messages.RangeDataSource;
import model.Contact;
import app.model.Member;
import app.model.UnreadCount;
import app.onboard.OnBoardingViewModel;

import com.quaranix.cariweb.engage.android.R;
import com.quaranix.messenger.android.io.network.exceptions.BadRequestException;

import androidx.paging.PagedList;
import androidx.paging.PositionalDataSource;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class TaskFunction implements Function<Object, Object> {
  public final int kind;
  public final Object owner;
  public final Object argument;

  @Override
  public final Object apply(Object obj) {
    switch (this.kind) {
      case 0:
        UnreadCount unreadCount = (UnreadCount) this.owner;
        ChannelViewModel channelViewModel = (ChannelViewModel) this.argument;
        Long msgCount = (Long) obj;
        // Without unread messages there is no message to jump to.
        return unreadCount.count == 0L ? Observable.just("") : channelViewModel.messageDaoWrapper.getMessageDao().findLastMessageIdBeforeOffset(channelViewModel.channelId, channelViewModel.sharedPrefsStorage.getContactId(), (unreadCount.count > msgCount.longValue() ? msgCount.longValue() : unreadCount.count) - 1L).toObservable();
      case 1:
        GroupSettingsViewModel groupSettingsViewModel = (GroupSettingsViewModel) this.owner;
        String groupName = (String) this.argument;
        Unit unit = (Unit) obj;
        ChannelsRepository channelsRepository = groupSettingsViewModel.channelsRepository;
        String channelId = groupSettingsViewModel.channelId;
        // When the paged members value is null, an empty contact list is sent instead.
        Iterable members = (PagedList<Member>) groupSettingsViewModel.members.getValue();
        List memberIds = null;
        if (members != null) {
          // Presizes the list to the member count, since a PagedList is a Collection; 10 is the
          // fallback only for other iterables.
          ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(members, 10));
          for (Member member : (Iterable<Member>) members) {
            // Each member contributes its contact, in the paged order.
            arrayList.add(member.contact);
          }
          memberIds = arrayList;
        }
        if (memberIds == null) {
          memberIds = CollectionsKt.emptyList();
        }
        return channelsRepository.updateChannel(channelId, groupName, memberIds);
      case 2:
        CreateChannelViewModel createChannelViewModel = (CreateChannelViewModel) this.owner;
        Contact contact = (Contact) this.argument;
        Unit unit2 = (Unit) obj;
        return createChannelViewModel.channelsRepository.createChannel(contact);
      case 3:
        OnBoardingViewModel onBoardingViewModel = (OnBoardingViewModel) this.owner;
        Function2 function2 = (Function2) this.argument;
        Response response = (Response) obj;
        // Loading is cleared before the result is checked, so it stops on success and on failure
        // alike.
        onBoardingViewModel.loadingState.post(Boolean.FALSE);
        if (response.isSuccessful()) {
          return Single.just(Unit.INSTANCE);
        }
        // A 400 first reports the incorrect old password message through the callback with true.
        // That status and every other failed status then return a BadRequestException error.
        if (response.code() == 400) {
          function2.invoke(Boolean.TRUE, R.string.auth_change_password_incorrect_old_password_error);
        }
        return Single.error(new BadRequestException("Bad request"));
      default:
        RangeDataSource dataSource = (RangeDataSource) this.owner;
        PositionalDataSource.LoadRangeParams params = (PositionalDataSource.LoadRangeParams) this.argument;
        Unit unit3 = (Unit) obj;
        // Passes the start position and load size from the paging request unchanged.
        return dataSource.loadRange(params.startPosition, params.loadSize);
    }
  }

  public TaskFunction(GroupSettingsViewModel groupSettingsViewModel, String groupName) {
    this.kind = 1;
    this.owner = groupSettingsViewModel;
    this.argument = groupName;
  }

  public TaskFunction(OnBoardingViewModel onBoardingViewModel, Function2 function2) {
    this.kind = 3;
    this.owner = onBoardingViewModel;
    this.argument = function2;
  }

  public TaskFunction(UnreadCount unreadCount, ChannelViewModel channelViewModel) {
    this.kind = 0;
    this.owner = unreadCount;
    this.argument = channelViewModel;
  }

  public TaskFunction(CreateChannelViewModel createChannelViewModel, Contact contact) {
    this.kind = 2;
    this.owner = createChannelViewModel;
    this.argument = contact;
  }

  public TaskFunction(RangeDataSource dataSource, PositionalDataSource.LoadRangeParams params) {
    this.kind = 4;
    this.owner = dataSource;
    this.argument = params;
  }
}
