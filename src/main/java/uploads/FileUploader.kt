/*
 * Lets package uploads name app.files.FileUploader as FileUploader, for UploadFileTask.
 */
package uploads

typealias FileUploader = app.files.FileUploader
