package app.channel3

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import bottombar.ChannelBottomBarPresenter
import com.quaranix.messenger.android.feature.channel.ChannelReadPutter
import com.quaranix.messenger.android.feature.channel.DraftManager
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import com.quaranix.messenger.android.feature.channel.MessageContactAdapter
import com.quaranix.messenger.android.feature.channel.QuickToBottomVisualizer
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import app.channel.TextCallback
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named

/**
 * This module declares two top-level definitions and then two activity scopes, one for
 * GroupChannelActivity and one for SingleChannelActivity. Both scopes declare the same eighteen
 * types, each with its own factory, so a type added to one scope usually needs a matching entry in
 * the other.
 */
val channelModule: Module = d9.a_2.e(false, false) {

   // ChannelEntity
   val channelEntityBeanDefinition = ck.a_2(c, ChannelEntity::class, null, ChannelEntityFactory, ck.c_2.Single, emptyList(), a(false, false))
   com.squareup.moshi.s_2.d(f, channelEntityBeanDefinition)

   // ChannelStore
   val channelStoreBeanDefinition = ck.a_2(c, ChannelStore::class, null, ChannelStoreFactory, ck.c_2.Single, emptyList(), a(false, false))
   com.squareup.moshi.s_2.d(f, channelStoreBeanDefinition)

   // GroupChannelActivity
   val groupChannelActivityScope = TypeQualifier(GroupChannelActivity::class)
   // Every scoped definition below takes its scope from n and its set from o. The casts are
   // unchecked: only Qualifier and HashSet are checked at run time, because the element type of the
   // HashSet is erased. A mismatch fails with ClassCastException while the module is being built.
   val groupChannelScopeDsl = androidx.appcompat.widget.v_2(groupChannelActivityScope, f)

   // ChannelViewModel
   val channelViewModelBeanDefinition = ck.a_2(groupChannelScopeDsl.n as Qualifier, ChannelViewModel::class, null, ChannelViewModelFactory, ck.c_2.Factory, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(groupChannelScopeDsl.o as HashSet<ck.a_2<*>>, channelViewModelBeanDefinition)
   // Only the two ChannelViewModel definitions are passed to dj.i_2.e. A new view model definition
   // would need the same call to match them.
   dj.i_2.e(channelViewModelBeanDefinition)

   // ChannelType
   val channelTypeBeanDefinition = ck.a_2(groupChannelScopeDsl.n as Qualifier, ChannelType::class, null, GroupChannelTypeProvider, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(groupChannelScopeDsl.o as HashSet<ck.a_2<*>>, channelTypeBeanDefinition)

   // ChannelScope
   val channelScopeBeanDefinition = ck.a_2(groupChannelScopeDsl.n as Qualifier, ChannelScope::class, null, GroupChannelLookup, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(groupChannelScopeDsl.o as HashSet<ck.a_2<*>>, channelScopeBeanDefinition)

   // MessageContactAdapter
   val messageContactAdapterBeanDefinition = ck.a_2(groupChannelScopeDsl.n as Qualifier, MessageContactAdapter::class, null, MessageContactAdapterFactory, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(groupChannelScopeDsl.o as HashSet<ck.a_2<*>>, messageContactAdapterBeanDefinition)

   // Lifecycle component
   val lifecycleBeanDefinition = ck.a_2(groupChannelScopeDsl.n as Qualifier, LifecycleOwner::class, null, ViewModelStoreFactory, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(groupChannelScopeDsl.o as HashSet<ck.a_2<*>>, lifecycleBeanDefinition)

   // TextCallback
   val textCallbackBeanDefinition = ck.a_2(groupChannelScopeDsl.n as Qualifier, TextCallback::class, null, TextCallbackFactory, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(groupChannelScopeDsl.o as HashSet<ck.a_2<*>>, textCallbackBeanDefinition)

   // ChannelId
   val channelIdBeanDefinition = ck.a_2(groupChannelScopeDsl.n as Qualifier, String::class, named("ChannelId"), ChannelIdFactory, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(groupChannelScopeDsl.o as HashSet<ck.a_2<*>>, channelIdBeanDefinition)

   // ChannelStateHolder
   val channelStateHolderBeanDefinition = ck.a_2(groupChannelScopeDsl.n as Qualifier, ChannelStateHolder::class, null, ChannelStateFactory, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(groupChannelScopeDsl.o as HashSet<ck.a_2<*>>, channelStateHolderBeanDefinition)

   // ChannelDecoration
   val channelDecorationBeanDefinition = ck.a_2(groupChannelScopeDsl.n as Qualifier, ChannelDecoration::class, null, ChannelDecorationFactory, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(groupChannelScopeDsl.o as HashSet<ck.a_2<*>>, channelDecorationBeanDefinition)

   // Messages LinearLayoutManager
   val messagesLinearLayoutManagerBeanDefinition = ck.a_2(groupChannelScopeDsl.n as Qualifier, SmootherScrollingLinearLayoutManager::class, named("MessagesLayoutManager"), SmootherLayoutManagerFactory, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(groupChannelScopeDsl.o as HashSet<ck.a_2<*>>, messagesLinearLayoutManagerBeanDefinition)
   // The second argument is LinearLayoutManager::class, not the declared
   // SmootherScrollingLinearLayoutManager. The same call follows every layout manager definition
   // in both scopes.
   x8.d6_2.c(messagesLinearLayoutManagerBeanDefinition, LinearLayoutManager::class)

   // Attachments LinearLayoutManager
   val attachmentsLinearLayoutManagerBeanDefinition = ck.a_2(groupChannelScopeDsl.n as Qualifier, LinearLayoutManager::class, named("AttachmentsLayoutManager"), LinearLayoutManagerFactory, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(groupChannelScopeDsl.o as HashSet<ck.a_2<*>>, attachmentsLinearLayoutManagerBeanDefinition)
   x8.d6_2.c(attachmentsLinearLayoutManagerBeanDefinition, LinearLayoutManager::class)

   // ChannelLayout
   val channelLayoutBeanDefinition = ck.a_2(groupChannelScopeDsl.n as Qualifier, ChannelLayout::class, null, GroupChannelViewModelFactory, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(groupChannelScopeDsl.o as HashSet<ck.a_2<*>>, channelLayoutBeanDefinition)

   // QuickToBottomVisualizer
   val quickToBottomVisualizerBeanDefinition = ck.a_2(groupChannelScopeDsl.n as Qualifier, QuickToBottomVisualizer::class, null, QuickToBottomVisualizerFactory, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(groupChannelScopeDsl.o as HashSet<ck.a_2<*>>, quickToBottomVisualizerBeanDefinition)

   // ChannelMessages
   val channelMessagesBeanDefinition = ck.a_2(groupChannelScopeDsl.n as Qualifier, ChannelMessages::class, null, ChannelMessagesFactory, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(groupChannelScopeDsl.o as HashSet<ck.a_2<*>>, channelMessagesBeanDefinition)

   // ChannelReadPutter
   val channelReadPutterBeanDefinition = ck.a_2(groupChannelScopeDsl.n as Qualifier, ChannelReadPutter::class, null, ChannelReadPutterFactory, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(groupChannelScopeDsl.o as HashSet<ck.a_2<*>>, channelReadPutterBeanDefinition)

   // DraftManager
   val draftManagerBeanDefinition = ck.a_2(groupChannelScopeDsl.n as Qualifier, DraftManager::class, null, ChannelDraftManagerFactory, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(groupChannelScopeDsl.o as HashSet<ck.a_2<*>>, draftManagerBeanDefinition)

   // ChannelCreator
   val channelCreatorBeanDefinition = ck.a_2(groupChannelScopeDsl.n as Qualifier, ChannelCreator::class, null, ChannelCreatorFactory, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(groupChannelScopeDsl.o as HashSet<ck.a_2<*>>, channelCreatorBeanDefinition)

   // ChannelBottomBarPresenter
   val channelBottomBarPresenterBeanDefinition = ck.a_2(groupChannelScopeDsl.n as Qualifier, ChannelBottomBarPresenter::class, null, ChannelBottomBarFactory, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(groupChannelScopeDsl.o as HashSet<ck.a_2<*>>, channelBottomBarPresenterBeanDefinition)

   // The scope is added only after all eighteen of its definitions have been declared on
   // groupChannelScopeDsl. Any definition written after this line would still go into the scope's
   // set, but it would come after the scope was added.
   e.add(groupChannelActivityScope)

   // SingleChannelActivity
   val singleChannelActivityScope = TypeQualifier(SingleChannelActivity::class)
   // This scope is built from the same f as the group scope, but it gets a fresh scope DSL.
   // Definitions here are kept separate from those in groupChannelScopeDsl even where the type and
   // name are identical.
   val singleChannelScopeDsl = androidx.appcompat.widget.v_2(singleChannelActivityScope, f)

   // ChannelViewModel
   val singleChannelViewModelBeanDefinition = ck.a_2(singleChannelScopeDsl.n as Qualifier, ChannelViewModel::class, null, SingleChannelViewModelFactory, ck.c_2.Factory, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(singleChannelScopeDsl.o as HashSet<ck.a_2<*>>, singleChannelViewModelBeanDefinition)
   dj.i_2.e(singleChannelViewModelBeanDefinition)

   // ChannelType
   val singleChannelTypeBeanDefinition = ck.a_2(singleChannelScopeDsl.n as Qualifier, ChannelType::class, null, ChannelTypeFactory, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(singleChannelScopeDsl.o as HashSet<ck.a_2<*>>, singleChannelTypeBeanDefinition)

   // ChannelScope
   val singleChannelScopeBeanDefinition = ck.a_2(singleChannelScopeDsl.n as Qualifier, ChannelScope::class, null, ChannelScopeFactory, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(singleChannelScopeDsl.o as HashSet<ck.a_2<*>>, singleChannelScopeBeanDefinition)

   // MessageContactAdapter
   val singleMessageContactAdapterBeanDefinition = ck.a_2(singleChannelScopeDsl.n as Qualifier, MessageContactAdapter::class, null, SingleMessageContactAdapterFactory, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(singleChannelScopeDsl.o as HashSet<ck.a_2<*>>, singleMessageContactAdapterBeanDefinition)

   // Lifecycle component
   val singleLifecycleBeanDefinition = ck.a_2(singleChannelScopeDsl.n as Qualifier, LifecycleOwner::class, null, SingleViewModelStoreFactory, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(singleChannelScopeDsl.o as HashSet<ck.a_2<*>>, singleLifecycleBeanDefinition)

   // TextCallback
   val singleTextCallbackBeanDefinition = ck.a_2(singleChannelScopeDsl.n as Qualifier, TextCallback::class, null, SingleTextCallbackFactory, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(singleChannelScopeDsl.o as HashSet<ck.a_2<*>>, singleTextCallbackBeanDefinition)

   // ChannelId
   val singleChannelIdBeanDefinition = ck.a_2(singleChannelScopeDsl.n as Qualifier, String::class, named("ChannelId"), SingleChannelIdFactory, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(singleChannelScopeDsl.o as HashSet<ck.a_2<*>>, singleChannelIdBeanDefinition)

   // ChannelStateHolder
   val singleChannelStateHolderBeanDefinition = ck.a_2(singleChannelScopeDsl.n as Qualifier, ChannelStateHolder::class, null, SingleChannelStateFactory, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(singleChannelScopeDsl.o as HashSet<ck.a_2<*>>, singleChannelStateHolderBeanDefinition)

   // ChannelDecoration
   val singleChannelDecorationBeanDefinition = ck.a_2(singleChannelScopeDsl.n as Qualifier, ChannelDecoration::class, null, ChannelViewFactory, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(singleChannelScopeDsl.o as HashSet<ck.a_2<*>>, singleChannelDecorationBeanDefinition)

   // Messages LinearLayoutManager
   val singleMessagesLinearLayoutManagerBeanDefinition = ck.a_2(singleChannelScopeDsl.n as Qualifier, SmootherScrollingLinearLayoutManager::class, named("MessagesLayoutManager"), SingleMessagesLayoutManagerFactory, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(singleChannelScopeDsl.o as HashSet<ck.a_2<*>>, singleMessagesLinearLayoutManagerBeanDefinition)
   x8.d6_2.c(singleMessagesLinearLayoutManagerBeanDefinition, LinearLayoutManager::class)

   // Attachments LinearLayoutManager
   val singleAttachmentsLinearLayoutManagerBeanDefinition = ck.a_2(singleChannelScopeDsl.n as Qualifier, LinearLayoutManager::class, named("AttachmentsLayoutManager"), ChannelLinearLayoutFactory, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(singleChannelScopeDsl.o as HashSet<ck.a_2<*>>, singleAttachmentsLinearLayoutManagerBeanDefinition)
   x8.d6_2.c(singleAttachmentsLinearLayoutManagerBeanDefinition, LinearLayoutManager::class)

   // ChannelLayout
   val singleChannelLayoutBeanDefinition = ck.a_2(singleChannelScopeDsl.n as Qualifier, ChannelLayout::class, null, SingleChannelLayoutFactory, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(singleChannelScopeDsl.o as HashSet<ck.a_2<*>>, singleChannelLayoutBeanDefinition)

   // QuickToBottomVisualizer
   val singleQuickToBottomVisualizerBeanDefinition = ck.a_2(singleChannelScopeDsl.n as Qualifier, QuickToBottomVisualizer::class, null, SingleQuickToBottomVisualizerFactory, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(singleChannelScopeDsl.o as HashSet<ck.a_2<*>>, singleQuickToBottomVisualizerBeanDefinition)

   // ChannelMessages
   val singleChannelMessagesBeanDefinition = ck.a_2(singleChannelScopeDsl.n as Qualifier, ChannelMessages::class, null, SingleChannelMessagesFactory, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(singleChannelScopeDsl.o as HashSet<ck.a_2<*>>, singleChannelMessagesBeanDefinition)

   // ChannelReadPutter
   val singleChannelReadPutterBeanDefinition = ck.a_2(singleChannelScopeDsl.n as Qualifier, ChannelReadPutter::class, null, SingleChannelReadPutterFactory, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(singleChannelScopeDsl.o as HashSet<ck.a_2<*>>, singleChannelReadPutterBeanDefinition)

   // DraftManager
   val singleDraftManagerBeanDefinition = ck.a_2(singleChannelScopeDsl.n as Qualifier, DraftManager::class, null, DraftManagerFactory, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(singleChannelScopeDsl.o as HashSet<ck.a_2<*>>, singleDraftManagerBeanDefinition)

   // ChannelCreator
   val singleChannelCreatorBeanDefinition = ck.a_2(singleChannelScopeDsl.n as Qualifier, ChannelCreator::class, null, SingleChannelCreatorFactory, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(singleChannelScopeDsl.o as HashSet<ck.a_2<*>>, singleChannelCreatorBeanDefinition)

   // ChannelBottomBarPresenter
   val singleChannelBottomBarPresenterBeanDefinition = ck.a_2(singleChannelScopeDsl.n as Qualifier, ChannelBottomBarPresenter::class, null, SingleBottomBarFactory, ck.c_2.Single, emptyList(), ck.d_2(false, false))
   com.squareup.moshi.s_2.d(singleChannelScopeDsl.o as HashSet<ck.a_2<*>>, singleChannelBottomBarPresenterBeanDefinition)

   // The two scopes are added in the same order they are declared: the group scope first, then the
   // single scope.
   e.add(singleChannelActivityScope)
}
