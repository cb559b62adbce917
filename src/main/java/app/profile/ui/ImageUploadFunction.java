/*
 * Builds the RxJava step that saves a profile image change: type 0 handles the avatar and any
 * other type the cover image. When useUpload is false, the step emits Unit at once with no network
 * work. When it is true, a non-blank image path is uploaded as a new FileUpload, while a null or
 * blank path deletes the existing image. The resulting Single is subscribed on the controller's
 * scheduler, so the work runs there rather than on the caller's thread. The input item is only
 * checked for null and is otherwise ignored.
 */
package app.profile.ui;

import app.channel2.FileBodyFactory;
import app.channel2.FileUploadInteractor;
import entity.FileUpload;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ImageUploadFunction implements Function<Object, Single<Unit>> {
  public final int type;
  public final ProfileImageController owner;
  public final boolean useUpload;
  public final String imagePath;

  public ImageUploadFunction(ProfileImageController owner, boolean useUpload, String imagePath, int type) {
    this.type = type;
    this.owner = owner;
    this.useUpload = useUpload;
    this.imagePath = imagePath;
  }

  @Override
  public final Single<Unit> apply(Object obj) {
    switch (type) {
      case 0: {
        ProfileImageController this$0 = owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(obj, "it");
        Single<Unit> saveAvatarObservable;
        if (useUpload) {
          FileUploadInteractor uploadInteractor = this$0.uploadInteractor;
          String userId = this$0.currentUserHolder.getUserId();
          Intrinsics.checkNotNullParameter(userId, "userId");
          // A blank path removes the current avatar instead of uploading one.
          if (imagePath != null && !StringsKt.isBlank(imagePath)) {
            // The upload record is tagged AVATARIMAGE, stamped with the current time in
            // milliseconds, and passed with the AVATAR image type from FileBodyFactory.
            saveAvatarObservable = uploadInteractor.uploadFile(userId, new FileUpload("AVATARIMAGE", null, imagePath, "", null, null, System.currentTimeMillis(), null, null, true), FileBodyFactory.ImageType.AVATAR);
          } else {
            // The image kind is sent in lowercase, avatar here, and Locale.US keeps that
            // conversion independent of the device locale.
            saveAvatarObservable = uploadInteractor.api.deleteAvatarOrCover(userId, "AVATAR".toLowerCase(Locale.US));
          }
        } else {
          saveAvatarObservable = Single.just(Unit.INSTANCE);
        }
        return saveAvatarObservable.subscribeOn(this$0.scheduler);
      }
      default: {
        ProfileImageController this$0 = owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(obj, "it");
        Single<Unit> saveCoverObservable;
        if (useUpload) {
          FileUploadInteractor uploadInteractor = this$0.uploadInteractor;
          String userId = this$0.currentUserHolder.getUserId();
          Intrinsics.checkNotNullParameter(userId, "userId");
          // A blank path removes the current cover instead of uploading one.
          if (imagePath != null && !StringsKt.isBlank(imagePath)) {
            // This works the same as the avatar branch, but with COVERIMAGE and the COVER type,
            // and with cover as the kind on deletion.
            saveCoverObservable = uploadInteractor.uploadFile(userId, new FileUpload("COVERIMAGE", null, imagePath, "", null, null, System.currentTimeMillis(), null, null, true), FileBodyFactory.ImageType.COVER);
          } else {
            saveCoverObservable = uploadInteractor.api.deleteAvatarOrCover(userId, "COVER".toLowerCase(Locale.US));
          }
        } else {
          saveCoverObservable = Single.just(Unit.INSTANCE);
        }
        return saveCoverObservable.subscribeOn(this$0.scheduler);
      }
    }
  }
}
