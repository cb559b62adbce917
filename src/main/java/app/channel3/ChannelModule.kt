/*
 * Builds one Koin module that registers two root-level singletons and two activity scopes, one
 * keyed by GroupChannelActivity and one by SingleChannelActivity. Both scopes declare the same 18
 * types, from the view model and channel id to layout managers and the bottom bar presenter. Each
 * type in each scope has its own factory object, so the same request gives a group or a single
 * variant depending on which activity scope resolves it. For each scope, every definition is
 * created and added to the set, and only then is the scope's qualifier added to scopes. In both
 * scopes the view model is the only Kind.Factory definition; every other definition is
 * Kind.Singleton.
 */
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
import koin.dsl.BeanDefinition
import koin.dsl.Options
import koin.dsl.ScopeDSL
import koin.dsl.addDefinition
import koin.dsl.bind
import koin.dsl.module
import koin.dsl.setIsViewModel
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named

/**
 * The receiver block fills two collections of the module: definitions, which gets every
 * BeanDefinition, and scopes, which lists the scope qualifiers. Both ScopeDSL instances below are
 * handed that same definitions set. Both flags passed to module are false, as are those in every
 * Options and makeOptions call.
 */
val channelModule: Module = module(false, false) {

   // ChannelEntity
   val channelEntityBeanDefinition = BeanDefinition(rootScope, ChannelEntity::class, null, ChannelEntityFactory, Kind.Singleton, emptyList(), makeOptions(false, false))
   // Root definitions take rootScope as their scope and pass definitions in without a cast, so
   // they belong to neither activity scope. The null qualifier means ChannelEntity is found by
   // type alone, so a second unqualified root ChannelEntity would share its key.
   addDefinition(definitions, channelEntityBeanDefinition)

   // ChannelStore
   val channelStoreBeanDefinition = BeanDefinition(rootScope, ChannelStore::class, null, ChannelStoreFactory, Kind.Singleton, emptyList(), makeOptions(false, false))
   // Follows the ChannelEntity pattern: one root ChannelStore, built with makeOptions, while the
   // scoped definitions below call Options directly.
   addDefinition(definitions, channelStoreBeanDefinition)

   // GroupChannelActivity
   val groupChannelActivityScope = TypeQualifier(GroupChannelActivity::class)
   // Every scoped definition below takes its scope from scopeQualifier and its set from
   // definitions. The casts are unchecked: only Qualifier and HashSet are checked at run time,
   // because the element type of the HashSet is erased. A mismatch fails with ClassCastException
   // while the module is being built.
   val groupChannelScopeDsl = ScopeDSL(groupChannelActivityScope, definitions)

   // ChannelViewModel
   val channelViewModelBeanDefinition = BeanDefinition(groupChannelScopeDsl.scopeQualifier as Qualifier, ChannelViewModel::class, null, ChannelViewModelFactory, Kind.Factory, emptyList(), Options(false, false))
   // Kind.Factory gives a new ChannelViewModel on each lookup, unlike the Singleton definitions
   // around it, which keep one instance and hand it out again.
   addDefinition(groupChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, channelViewModelBeanDefinition)
   // Only the two ChannelViewModel definitions are passed to setIsViewModel. A new view model
   // definition would need the same call to match them.
   setIsViewModel(channelViewModelBeanDefinition)

   // ChannelType
   val channelTypeBeanDefinition = BeanDefinition(groupChannelScopeDsl.scopeQualifier as Qualifier, ChannelType::class, null, GroupChannelTypeProvider, Kind.Singleton, emptyList(), Options(false, false))
   // In this scope ChannelType comes from GroupChannelTypeProvider, but in the
   // SingleChannelActivity scope it comes from ChannelTypeFactory. Which object a caller gets
   // depends only on the scope it resolves from, because the key (type, no name) is the same in
   // both.
   addDefinition(groupChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, channelTypeBeanDefinition)

   // ChannelScope
   val channelScopeBeanDefinition = BeanDefinition(groupChannelScopeDsl.scopeQualifier as Qualifier, ChannelScope::class, null, GroupChannelLookup, Kind.Singleton, emptyList(), Options(false, false))
   // ChannelScope is built by GroupChannelLookup here and by SingleChannelFactory in the single
   // scope.
   addDefinition(groupChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, channelScopeBeanDefinition)

   // MessageContactAdapter
   val messageContactAdapterBeanDefinition = BeanDefinition(groupChannelScopeDsl.scopeQualifier as Qualifier, MessageContactAdapter::class, null, MessageContactAdapterFactory, Kind.Singleton, emptyList(), Options(false, false))
   // With a null qualifier this adapter is found by type alone. A second unqualified
   // MessageContactAdapter in this scope would compete for the same key.
   addDefinition(groupChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, messageContactAdapterBeanDefinition)

   // Lifecycle component
   val lifecycleBeanDefinition = BeanDefinition(groupChannelScopeDsl.scopeQualifier as Qualifier, LifecycleOwner::class, null, ViewModelStoreFactory, Kind.Singleton, emptyList(), Options(false, false))
   // The key is LifecycleOwner, so consumers ask for LifecycleOwner and get whatever
   // ViewModelStoreFactory returns. The concrete class it builds is not a lookup key here.
   addDefinition(groupChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, lifecycleBeanDefinition)

   // TextCallback
   val textCallbackBeanDefinition = BeanDefinition(groupChannelScopeDsl.scopeQualifier as Qualifier, TextCallback::class, null, TextCallbackFactory, Kind.Singleton, emptyList(), Options(false, false))
   // As a Singleton with no qualifier, one TextCallback is shared by everything in this scope that
   // asks for one.
   addDefinition(groupChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, textCallbackBeanDefinition)

   // ChannelId
   val channelIdBeanDefinition = BeanDefinition(groupChannelScopeDsl.scopeQualifier as Qualifier, String::class, named("ChannelId"), ChannelIdFactory, Kind.Singleton, emptyList(), Options(false, false))
   // The channel id is registered as a plain String, so the named("ChannelId") qualifier is what
   // keeps it apart from any other String definition. A lookup must pass that same name, and the
   // single scope uses the identical name, so callers look it up the same way in either activity.
   addDefinition(groupChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, channelIdBeanDefinition)

   // ChannelStateHolder
   val channelStateHolderBeanDefinition = BeanDefinition(groupChannelScopeDsl.scopeQualifier as Qualifier, ChannelStateHolder::class, null, ChannelStateFactory, Kind.Singleton, emptyList(), Options(false, false))
   // ChannelStateHolder is built by ChannelStateFactory here; the single scope uses
   // SingleChannelStateFactory.
   addDefinition(groupChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, channelStateHolderBeanDefinition)

   // ChannelDecoration
   val channelDecorationBeanDefinition = BeanDefinition(groupChannelScopeDsl.scopeQualifier as Qualifier, ChannelDecoration::class, null, ChannelDecorationFactory, Kind.Singleton, emptyList(), Options(false, false))
   // ChannelDecoration comes from ChannelDecorationFactory here and from ChannelViewFactory in the
   // single scope.
   addDefinition(groupChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, channelDecorationBeanDefinition)

   // Messages LinearLayoutManager
   val messagesLinearLayoutManagerBeanDefinition = BeanDefinition(groupChannelScopeDsl.scopeQualifier as Qualifier, SmootherScrollingLinearLayoutManager::class, named("MessagesLayoutManager"), SmootherLayoutManagerFactory, Kind.Singleton, emptyList(), Options(false, false))
   // The messages manager is keyed by SmootherScrollingLinearLayoutManager with the name
   // MessagesLayoutManager. The name is what separates it from the attachments manager below once
   // both answer to LinearLayoutManager.
   addDefinition(groupChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, messagesLinearLayoutManagerBeanDefinition)
   // bind adds LinearLayoutManager as a secondary type, so this definition can also be reached as
   // a LinearLayoutManager under the MessagesLayoutManager name.
   bind(messagesLinearLayoutManagerBeanDefinition, LinearLayoutManager::class)

   // Attachments LinearLayoutManager
   val attachmentsLinearLayoutManagerBeanDefinition = BeanDefinition(groupChannelScopeDsl.scopeQualifier as Qualifier, LinearLayoutManager::class, named("AttachmentsLayoutManager"), LinearLayoutManagerFactory, Kind.Singleton, emptyList(), Options(false, false))
   // The attachments manager is keyed directly by LinearLayoutManager under the name
   // AttachmentsLayoutManager and is built by LinearLayoutManagerFactory.
   addDefinition(groupChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, attachmentsLinearLayoutManagerBeanDefinition)
   // After both bind calls, two definitions in this scope answer to LinearLayoutManager. Only the
   // names MessagesLayoutManager and AttachmentsLayoutManager tell them apart, so a lookup by that
   // type must give the name to pick one.
   bind(attachmentsLinearLayoutManagerBeanDefinition, LinearLayoutManager::class)

   // ChannelLayout
   val channelLayoutBeanDefinition = BeanDefinition(groupChannelScopeDsl.scopeQualifier as Qualifier, ChannelLayout::class, null, GroupChannelViewModelFactory, Kind.Singleton, emptyList(), Options(false, false))
   // The key is ChannelLayout, whatever GroupChannelViewModelFactory returns; the single scope
   // builds its ChannelLayout with SingleChannelLayoutFactory.
   addDefinition(groupChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, channelLayoutBeanDefinition)

   // QuickToBottomVisualizer
   val quickToBottomVisualizerBeanDefinition = BeanDefinition(groupChannelScopeDsl.scopeQualifier as Qualifier, QuickToBottomVisualizer::class, null, QuickToBottomVisualizerFactory, Kind.Singleton, emptyList(), Options(false, false))
   // QuickToBottomVisualizer is built by QuickToBottomVisualizerFactory here and by
   // SingleQuickToBottomVisualizerFactory in the single scope.
   addDefinition(groupChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, quickToBottomVisualizerBeanDefinition)

   // ChannelMessages
   val channelMessagesBeanDefinition = BeanDefinition(groupChannelScopeDsl.scopeQualifier as Qualifier, ChannelMessages::class, null, ChannelMessagesFactory, Kind.Singleton, emptyList(), Options(false, false))
   // ChannelMessages is built by ChannelMessagesFactory; its single-scope twin uses
   // SingleChannelMessagesFactory.
   addDefinition(groupChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, channelMessagesBeanDefinition)

   // ChannelReadPutter
   val channelReadPutterBeanDefinition = BeanDefinition(groupChannelScopeDsl.scopeQualifier as Qualifier, ChannelReadPutter::class, null, ChannelReadPutterFactory, Kind.Singleton, emptyList(), Options(false, false))
   // ChannelReadPutter is built by ChannelReadPutterFactory here and by
   // SingleChannelReadPutterFactory in the single scope.
   addDefinition(groupChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, channelReadPutterBeanDefinition)

   // DraftManager
   val draftManagerBeanDefinition = BeanDefinition(groupChannelScopeDsl.scopeQualifier as Qualifier, DraftManager::class, null, ChannelDraftManagerFactory, Kind.Singleton, emptyList(), Options(false, false))
   // The group draft manager comes from ChannelDraftManagerFactory; the single scope uses
   // DraftManagerFactory.
   addDefinition(groupChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, draftManagerBeanDefinition)

   // ChannelCreator
   val channelCreatorBeanDefinition = BeanDefinition(groupChannelScopeDsl.scopeQualifier as Qualifier, ChannelCreator::class, null, ChannelCreatorFactory, Kind.Singleton, emptyList(), Options(false, false))
   // ChannelCreator is built by ChannelCreatorFactory here and by SingleChannelCreatorFactory in
   // the single scope.
   addDefinition(groupChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, channelCreatorBeanDefinition)

   // ChannelBottomBarPresenter
   val channelBottomBarPresenterBeanDefinition = BeanDefinition(groupChannelScopeDsl.scopeQualifier as Qualifier, ChannelBottomBarPresenter::class, null, ChannelBottomBarFactory, Kind.Singleton, emptyList(), Options(false, false))
   // The bottom bar presenter is the last group definition. It is built by
   // ChannelBottomBarFactory, while the single scope uses SingleBottomBarFactory.
   addDefinition(groupChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, channelBottomBarPresenterBeanDefinition)

   // The group qualifier is added to scopes only after all 18 of its definitions are in the set.
   // The single scope follows the same order at the end of the block.
   scopes.add(groupChannelActivityScope)

   // SingleChannelActivity
   val singleChannelActivityScope = TypeQualifier(SingleChannelActivity::class)
   // This scope is built from the same definitions as the group scope, but it gets a fresh scope DSL.
   // Definitions here are kept separate from those in groupChannelScopeDsl even where the type and
   // name are identical.
   val singleChannelScopeDsl = ScopeDSL(singleChannelActivityScope, definitions)

   // ChannelViewModel
   val singleChannelViewModelBeanDefinition = BeanDefinition(singleChannelScopeDsl.scopeQualifier as Qualifier, ChannelViewModel::class, null, SingleChannelViewModelFactory, Kind.Factory, emptyList(), Options(false, false))
   // As in the group scope, the view model is the one Kind.Factory definition, here built by
   // SingleChannelViewModelFactory.
   addDefinition(singleChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, singleChannelViewModelBeanDefinition)
   // This second setIsViewModel call gives the single scope's view model the same marking as the
   // group one. Without it, the two ChannelViewModel definitions would differ in that respect.
   setIsViewModel(singleChannelViewModelBeanDefinition)

   // ChannelType
   val singleChannelTypeBeanDefinition = BeanDefinition(singleChannelScopeDsl.scopeQualifier as Qualifier, ChannelType::class, null, ChannelTypeFactory, Kind.Singleton, emptyList(), Options(false, false))
   // Same key as the group ChannelType, but the object comes from ChannelTypeFactory instead of
   // GroupChannelTypeProvider.
   addDefinition(singleChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, singleChannelTypeBeanDefinition)

   // ChannelScope
   val singleChannelScopeBeanDefinition = BeanDefinition(singleChannelScopeDsl.scopeQualifier as Qualifier, ChannelScope::class, null, SingleChannelFactory, Kind.Singleton, emptyList(), Options(false, false))
   // ChannelScope for the single activity is built by SingleChannelFactory.
   addDefinition(singleChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, singleChannelScopeBeanDefinition)

   // MessageContactAdapter
   val singleMessageContactAdapterBeanDefinition = BeanDefinition(singleChannelScopeDsl.scopeQualifier as Qualifier, MessageContactAdapter::class, null, SingleMessageContactAdapterFactory, Kind.Singleton, emptyList(), Options(false, false))
   // This adapter is keyed like the group one and built by SingleMessageContactAdapterFactory.
   addDefinition(singleChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, singleMessageContactAdapterBeanDefinition)

   // Lifecycle component
   val singleLifecycleBeanDefinition = BeanDefinition(singleChannelScopeDsl.scopeQualifier as Qualifier, LifecycleOwner::class, null, SingleViewModelStoreFactory, Kind.Singleton, emptyList(), Options(false, false))
   // Again keyed by LifecycleOwner; this time SingleViewModelStoreFactory supplies the object.
   addDefinition(singleChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, singleLifecycleBeanDefinition)

   // TextCallback
   val singleTextCallbackBeanDefinition = BeanDefinition(singleChannelScopeDsl.scopeQualifier as Qualifier, TextCallback::class, null, SingleTextCallbackFactory, Kind.Singleton, emptyList(), Options(false, false))
   // TextCallback for this scope is built by SingleTextCallbackFactory.
   addDefinition(singleChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, singleTextCallbackBeanDefinition)

   // ChannelId
   val singleChannelIdBeanDefinition = BeanDefinition(singleChannelScopeDsl.scopeQualifier as Qualifier, String::class, named("ChannelId"), SingleChannelIdFactory, Kind.Singleton, emptyList(), Options(false, false))
   // The same named("ChannelId") String key as in the group scope, filled by
   // SingleChannelIdFactory, so a lookup written once works in both activity scopes.
   addDefinition(singleChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, singleChannelIdBeanDefinition)

   // ChannelStateHolder
   val singleChannelStateHolderBeanDefinition = BeanDefinition(singleChannelScopeDsl.scopeQualifier as Qualifier, ChannelStateHolder::class, null, SingleChannelStateFactory, Kind.Singleton, emptyList(), Options(false, false))
   // ChannelStateHolder here comes from SingleChannelStateFactory.
   addDefinition(singleChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, singleChannelStateHolderBeanDefinition)

   // ChannelDecoration
   val singleChannelDecorationBeanDefinition = BeanDefinition(singleChannelScopeDsl.scopeQualifier as Qualifier, ChannelDecoration::class, null, ChannelViewFactory, Kind.Singleton, emptyList(), Options(false, false))
   // ChannelDecoration here is built by ChannelViewFactory.
   addDefinition(singleChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, singleChannelDecorationBeanDefinition)

   // Messages LinearLayoutManager
   val singleMessagesLinearLayoutManagerBeanDefinition = BeanDefinition(singleChannelScopeDsl.scopeQualifier as Qualifier, SmootherScrollingLinearLayoutManager::class, named("MessagesLayoutManager"), SingleMessagesLayoutManagerFactory, Kind.Singleton, emptyList(), Options(false, false))
   // Same type and MessagesLayoutManager name as the group messages manager, built by
   // SingleMessagesLayoutManagerFactory.
   addDefinition(singleChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, singleMessagesLinearLayoutManagerBeanDefinition)
   // As in the group scope, this adds LinearLayoutManager as a secondary type reachable under the
   // MessagesLayoutManager name.
   bind(singleMessagesLinearLayoutManagerBeanDefinition, LinearLayoutManager::class)

   // Attachments LinearLayoutManager
   val singleAttachmentsLinearLayoutManagerBeanDefinition = BeanDefinition(singleChannelScopeDsl.scopeQualifier as Qualifier, LinearLayoutManager::class, named("AttachmentsLayoutManager"), ChannelLinearLayoutFactory, Kind.Singleton, emptyList(), Options(false, false))
   // The attachments manager here is built by ChannelLinearLayoutFactory, under the
   // AttachmentsLayoutManager name.
   addDefinition(singleChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, singleAttachmentsLinearLayoutManagerBeanDefinition)
   // This leaves two LinearLayoutManager definitions in this scope, told apart only by their
   // names, exactly as in the group scope.
   bind(singleAttachmentsLinearLayoutManagerBeanDefinition, LinearLayoutManager::class)

   // ChannelLayout
   val singleChannelLayoutBeanDefinition = BeanDefinition(singleChannelScopeDsl.scopeQualifier as Qualifier, ChannelLayout::class, null, SingleChannelLayoutFactory, Kind.Singleton, emptyList(), Options(false, false))
   // ChannelLayout here comes from SingleChannelLayoutFactory.
   addDefinition(singleChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, singleChannelLayoutBeanDefinition)

   // QuickToBottomVisualizer
   val singleQuickToBottomVisualizerBeanDefinition = BeanDefinition(singleChannelScopeDsl.scopeQualifier as Qualifier, QuickToBottomVisualizer::class, null, SingleQuickToBottomVisualizerFactory, Kind.Singleton, emptyList(), Options(false, false))
   // QuickToBottomVisualizer here comes from SingleQuickToBottomVisualizerFactory.
   addDefinition(singleChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, singleQuickToBottomVisualizerBeanDefinition)

   // ChannelMessages
   val singleChannelMessagesBeanDefinition = BeanDefinition(singleChannelScopeDsl.scopeQualifier as Qualifier, ChannelMessages::class, null, SingleChannelMessagesFactory, Kind.Singleton, emptyList(), Options(false, false))
   // ChannelMessages here comes from SingleChannelMessagesFactory.
   addDefinition(singleChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, singleChannelMessagesBeanDefinition)

   // ChannelReadPutter
   val singleChannelReadPutterBeanDefinition = BeanDefinition(singleChannelScopeDsl.scopeQualifier as Qualifier, ChannelReadPutter::class, null, SingleChannelReadPutterFactory, Kind.Singleton, emptyList(), Options(false, false))
   // ChannelReadPutter here comes from SingleChannelReadPutterFactory.
   addDefinition(singleChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, singleChannelReadPutterBeanDefinition)

   // DraftManager
   val singleDraftManagerBeanDefinition = BeanDefinition(singleChannelScopeDsl.scopeQualifier as Qualifier, DraftManager::class, null, DraftManagerFactory, Kind.Singleton, emptyList(), Options(false, false))
   // DraftManager here is built by DraftManagerFactory, while the group scope uses
   // ChannelDraftManagerFactory.
   addDefinition(singleChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, singleDraftManagerBeanDefinition)

   // ChannelCreator
   val singleChannelCreatorBeanDefinition = BeanDefinition(singleChannelScopeDsl.scopeQualifier as Qualifier, ChannelCreator::class, null, SingleChannelCreatorFactory, Kind.Singleton, emptyList(), Options(false, false))
   // ChannelCreator here comes from SingleChannelCreatorFactory.
   addDefinition(singleChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, singleChannelCreatorBeanDefinition)

   // ChannelBottomBarPresenter
   val singleChannelBottomBarPresenterBeanDefinition = BeanDefinition(singleChannelScopeDsl.scopeQualifier as Qualifier, ChannelBottomBarPresenter::class, null, SingleBottomBarFactory, Kind.Singleton, emptyList(), Options(false, false))
   // The bottom bar presenter is the last single-scope definition, built by
   // SingleBottomBarFactory.
   addDefinition(singleChannelScopeDsl.definitions as HashSet<BeanDefinition<*>>, singleChannelBottomBarPresenterBeanDefinition)

   // The single qualifier is added last, after its 18 definitions. Both activity scopes are now
   // listed in scopes, and the two root definitions stay outside them.
   scopes.add(singleChannelActivityScope)
}
