package uploads

typealias FileUploadBody = okhttp3.RequestBody
