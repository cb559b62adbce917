/*
 * Declares twelve classes that each just keep the Retrofit.Builder passed in; none calls build or
 * declares an endpoint, so the caller must create any service interface from the held builder.
 */
package service

import retrofit2.Retrofit

// The app's Retrofit services of networkModule; each is built on the "JsonRetrofit" builder.
class AccountService(val retrofit: Retrofit.Builder)
class BlogService(val retrofit: Retrofit.Builder)
class ChannelService(val retrofit: Retrofit.Builder)
class CommentService(val retrofit: Retrofit.Builder)
class FileService(val retrofit: Retrofit.Builder)
class GroupService(val retrofit: Retrofit.Builder)
class LikeService(val retrofit: Retrofit.Builder)
class MessageService(val retrofit: Retrofit.Builder)
class PageService(val retrofit: Retrofit.Builder)
class SearchService(val retrofit: Retrofit.Builder)
class TimelineService(val retrofit: Retrofit.Builder)
class UserService(val retrofit: Retrofit.Builder)
