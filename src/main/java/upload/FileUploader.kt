/*
 * Lets package upload name app.files.FileUploader as FileUploader.
 */
package upload

typealias FileUploader = app.files.FileUploader
