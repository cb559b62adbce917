package app.channel3;

import app.channel.GroupSettingsViewModel;
import app.channel2.ChannelsRepository;
import app.createchannel.CreateChannelViewModel;
import app.messages.RangeDataSource;
import app.model.Contact;
import app.model.Member;
import app.model.UnreadCount;
import app.onboard.OnBoardingViewModel;

import com.quaranix.cariweb.engage.android.R;
import com.quaranix.messenger.android.io.network.exceptions.BadRequestException;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class TaskFunction implements qd.f_2 {
  public final int kind;
  public final Object owner;
  public final Object argument;

  @Override
  public final Object d(Object obj) {
    switch (this.kind) {
      case 0:
        UnreadCount unreadCount = (UnreadCount) this.owner;
        ChannelViewModel channelViewModel = (ChannelViewModel) this.argument;
        Long msgCount = (Long) obj;
        // Without unread messages there is no message to jump to.
        return unreadCount.count == 0L ? new zd.x_2<>("") : channelViewModel.messageDaoWrapper.messageDao.findMessageIdAt(channelViewModel.channelId, channelViewModel.sharedPrefsStorage.getContactId(), (unreadCount.count > msgCount.longValue() ? msgCount.longValue() : unreadCount.count) - 1L);
      case 1:
        GroupSettingsViewModel groupSettingsViewModel = (GroupSettingsViewModel) this.owner;
        String groupName = (String) this.argument;
        Unit unit = (Unit) obj;
        ChannelsRepository channelsRepository = groupSettingsViewModel.channelsRepository;
        String channelId = groupSettingsViewModel.channelId;
        // members may hold no value yet; then an empty id list is sent instead of null.
        Iterable members = (b1.k_2<Member>) groupSettingsViewModel.members.d();
        List memberIds = null;
        if (members != null) {
          // Presized to the member count when it is a Collection, otherwise to 10.
          ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(members, 10));
          for (Member member : (Iterable<Member>) members) {
            arrayList.add(member.id);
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
        // The Unit input is only a trigger; the channel is built from the captured contact.
        return createChannelViewModel.channelsRepository.createChannel(contact);
      case 3:
        OnBoardingViewModel onBoardingViewModel = (OnBoardingViewModel) this.owner;
        Function2 function2 = (Function2) this.argument;
        retrofit2.p_2 response = (retrofit2.p_2) obj;
        // Loading is cleared before the response is checked, so it ends on success and failure
        // alike.
        onBoardingViewModel.loading.j(Boolean.FALSE);
        if (response.b()) {
          return new ae.f_2<>(Unit.INSTANCE);
        }
        // Only HTTP 400 reports the wrong old password to the callback; every failed response, 400
        // or not, still becomes a BadRequestException error.
        if (response.a.q == 400) {
          function2.invoke(Boolean.TRUE, R.string.auth_change_password_incorrect_old_password_error);
        }
        sd.a_2.h_2 errorSupplier = new sd.a_2.h_2<>(new BadRequestException("Bad request"));
        return new ae.f_2<>(errorSupplier, 0);
      default:
        RangeDataSource dataSource = (RangeDataSource) this.owner;
        b1.p_2.g_2 params = (b1.p_2.g_2) this.argument;
        Unit unit3 = (Unit) obj;
        // The input is unused; the range comes from the captured params.
        return dataSource.loadRange(params.a, params.b);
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

  public TaskFunction(RangeDataSource dataSource, b1.p_2.g_2 params) {
    this.kind = 4;
    this.owner = dataSource;
    this.argument = params;
  }
}
