/*
 * Image, date, money, number-parsing, phone and URL helpers gathered in one stateless object, so
 * callers need no setup and no call order. The image helpers share a pattern: read the bounds
 * first, pick an inSampleSize, decode, then recompress or Base64-encode. The money formatters all
 * build on floatFormat's grouped, whole-number output. The parse and format helpers turn null,
 * empty or unparsable input into "0", 0 or an empty string, so they never throw for bad input.
 */
package com.alvelix.delivery.common.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import com.alvelix.delivery.common.config.DecorConfig

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlin.experimental.and

object SimpleUtil {

        /**
         * Uses the device's default locale and time zone, so the day can differ from a server's
         * day near midnight.
         */
        fun getCurrentYearDate(): String {
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                return sdf.format(Date(System.currentTimeMillis()))
            }

        fun getCurrentDate(): Date {
                return Date(System.currentTimeMillis())
            }

    /**
     * Returns the text after the last dot, so "a.png" gives "png"; with no dot, lastIndexOf gives
     * -1 and the whole path comes back.
     */
    fun getSuffix(path:String):String{
        return path.substring(path.lastIndexOf(".")+1)
    }
    /**
     * Form-style UTF-8 encoding, which turns a space into "+". Null gives an empty string.
     */
    fun getURLEncoderString(str: String?): String {
        if (str == null) return ""
        var result = ""
        try {
            result = java.net.URLEncoder.encode(str, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * Escapes only what would end or alter a route's query value (%, &, # and +), so the value
     * reads back whole through getQueryParameter; null gives "null", as concatenation does.
     */
    fun escapeQueryValue(str: String?): String {
        // "%" is replaced first so the "%" added by the later replacements is not escaped a second
        // time.
        return str.toString().replace("%", "%25").replace("&", "%26").replace("#", "%23").replace("+", "%2B")
    }

    /**
     * PNG is lossless, so the 100 quality is ignored. NO_PADDING drops the trailing "=", but
     * without NO_WRAP the output still breaks lines every 76 characters.
     */
    fun getImgStr(bitmap: Bitmap?): String? {
        if (bitmap == null) return null

        val out = ByteArrayOutputStream()
        //压缩bitmap到输出流中
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)


        val bytes = out.toByteArray()
        //转换成字节数组输出流
        return String(Base64.encode(bytes, Base64.NO_PADDING))
    }

    /**
     * Files over 1 MiB are subsampled and written to path+"_temp", and those bytes are encoded. A
     * missing file has length 0, so it skips compression and its read fails.
     */
    fun getImgStr(imgFile: String): String {

        //图片大小大于 1M 则 压缩
        val bFile = getFileLength(imgFile)
        LogUtil.logD("SIGNSIGN", "EEE")
        var tempresult = imgFile
        if (bFile > 1024 * 1024) {
            LogUtil.logD("SIGNSIGN", "FFF")

            val tempOptions = BitmapFactory.Options()
            tempOptions.inJustDecodeBounds = true
            BitmapFactory.decodeFile(imgFile, tempOptions)

            tempOptions.inJustDecodeBounds = false
            // Roughly one sampling step per MiB: a 2.5 MiB file gives 2621440/1048576 = 2, plus 1
            // = 3.
            tempOptions.inSampleSize = (bFile / (1024 * 1024) + 1).toInt()//只有在2的指数才会压缩
            Log.e("SOSO",
                    "1 width " + tempOptions.outWidth + ",height " + tempOptions.outHeight + ",options.inSampleSize "
                            + tempOptions.inSampleSize)
            val bitmap = BitmapFactory.decodeFile(imgFile, tempOptions)
            Log.e("SOSO",
                    "2 width " + bitmap.width + ",height " + bitmap.height + ",size "
                            + bitmap.byteCount)
            Log.e("SOSO", "1 bitmap.getByteCount() " + bitmap.byteCount)
            tempresult = imgFile + "_temp"
            saveBitmap(bitmap, tempresult)
            LogUtil.logD("SIGNSIGN", "GGG")
        }
        var data: ByteArray? = null
        try {
            // For a local file, available() reports the remaining length, so one read fills the
            // array.
            val input = FileInputStream(tempresult)
            data = ByteArray(input.available())
            input.read(data)
            input.close()
        } catch (ioe: IOException) {
            ioe.printStackTrace()
        }

        // The temp file is only needed for the read above, so it is removed once the bytes are in
        // memory.
        if (tempresult != imgFile) {
            deleteSingleFile(imgFile + "_temp")
        }

        // Base64 编码
        return String(Base64.encode(data ?: ByteArray(0), Base64.NO_PADDING))
    }

    /**
     * A missing path or a directory gives 0, which callers treat as small enough to skip
     * compression.
     */
    fun getFileLength(path: String): Long {
        val tempFile = File(path)
        if (tempFile.exists() && tempFile.isFile) {
            return tempFile.length()
        }
        return 0
    }

    fun deleteSingleFile(filePath: String) {
        val file = File(filePath)
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.isFile && file.exists()) {
            file.delete()
        }

    }

    /**
     * An existing file is deleted first so the new PNG fully replaces it. Write failures are only
     * logged, so callers cannot tell that nothing was saved.
     */
    fun saveBitmap(bitmap: Bitmap, path: String) {
        val f = File(path)
        if (f.exists()) {
            f.delete()
        }
        LogUtil.logD("SIGNSIGN", "AAA")
        try {
            val out = FileOutputStream(f)
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)
            LogUtil.logD("SIGNSIGN", "BBB")
            out.flush()
            out.close()
        } catch (e: FileNotFoundException) {
            LogUtil.logD("SIGNSIGN", "CCC")
            e.printStackTrace()
        } catch (e: IOException) {
            LogUtil.logD("SIGNSIGN", "DDD")
            e.printStackTrace()
        }

    }

    /**
     * Starts at JPEG quality 100 and lowers it by 10 on each pass while the output exceeds 1024
     * KB. For example, 1500 KB at 100 is re-encoded at 90, and options becomes 80 for the next
     * pass.
     */
    fun compressImage(image: Bitmap): Bitmap {
        val baos = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos)// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        var options = 90
        while (baos.toByteArray().size / 1024 > 1024) {  // 循环判断如果压缩后图片是否大于1024kb,大于继续压缩
            Log.e("SOSO", "baos.toByteArray().length / 1024 " + baos.toByteArray().size / 1024 + ",options " + options)
            baos.reset()// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos)
            options -= 10
        }
        Log.e("SOSO", "2 baos.toByteArray().length / 1024 " + baos.toByteArray().size / 1024 + ",options "
                + options)

        val isBm = ByteArrayInputStream(baos.toByteArray())// 把压缩后的数据baos存放到ByteArrayInputStream中
        val bitmap = BitmapFactory.decodeStream(isBm, null, null)// 把ByteArrayInputStream数据生成图片
        Log.e("SOSO", "3 bitmap.getByteCount() " + bitmap!!.byteCount)
        return bitmap
    }

    /**
     * Picks the largest power of two that keeps both halved dimensions above the request. For
     * 4000x3000 with a 1000x750 request, the halves are 2000x1500: 2000/1 > 1000 and 1500 > 750
     * give 2, then 1000 > 1000 fails, so the result is 2.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options,
                                      reqWidth: Int, reqHeight: Int): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {

            val halfHeight = height / 2
            val halfWidth = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize > reqHeight
                    && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    /**
     * Returns null when the URL is malformed, the connection fails or the stream cannot be decoded
     * as an image. It makes a network call, so it must run off the main thread.
     */
    fun getUrlBitmap(url: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val conn = URL(url).openConnection() as HttpURLConnection
            conn.doInput = true
            conn.connect()
            val `is` = conn.inputStream
            bitmap = BitmapFactory.decodeStream(`is`)
            `is`.close()

        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return bitmap
    }

    /**
     * Two-pass decode: the first pass fills only outWidth and outHeight, and the second pass
     * decodes at the computed sample size.
     */
    fun decodeSampledBitmapFromFd(pathName: String,
                                  reqWidth: Int, reqHeight: Int): Bitmap {
        // First decode with inJustDecodeBounds=true to check dimensions
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(pathName, options)

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false

        return BitmapFactory.decodeFile(pathName, options)
    }

    /**
     * Appends the raw Float text, so 1500 gives "订金￥1500.0元", while the formatted value is only
     * logged.
     */
    fun getDownpaymentFullStrWithYuanNonFormat(yuan: Float): String {
        Log.e("ALL", "yuan " + yuan + ",format " + floatMoneyFormat(yuan))
        return "订金￥" + yuan + "元"
    }

    fun getDownpaymentFullStrWithYuan(yuan: Float): String {
        val money = floatMoneyFormat(yuan)
        Log.e("ALL", "yuan " + yuan + ",format " + floatMoneyFormat(yuan))
        return "订金￥$money"
    }

    /**
     * The input is in units of ten thousand: 1.5 becomes 15000, then "订金￥15,000元".
     */
    fun getDownpaymentFullStr(tenThousand: Float): String {
        val yuan = tenThousand * 10000
        val money = floatMoneyFormat(yuan)
        return "订金￥$money"
    }

    fun getDownpaymentStr(money: String): String {
        return "订金￥$money" + "万"
    }

    fun getMoneyStr(money: Float): String {
        return "￥$money" + "万"
    }

    /**
     * Lower-case hex of the digest. A single-digit byte such as 0x0a gives "a" and is padded to
     * "0a", so the result is always 32 characters. Empty input gives "".
     */
    fun md5(string: String): String {
        if (TextUtils.isEmpty(string)) {
            return ""
        }
        var md5: MessageDigest? = null
        try {
            md5 = MessageDigest.getInstance("MD5")
            val bytes = md5!!.digest(string.toByteArray())
            var result = ""
            for (b in bytes) {
                // Masking with 0xff stops negative bytes from sign-extending into ffffff..
                // prefixes.
                var temp = Integer.toHexString(b.toInt() and 0xff)
                if (temp.length == 1) {
                    temp = "0$temp"
                }
                result += temp
            }
            return result
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        return ""
    }

    fun getCurrentYearDate(format: String): String {
        val sdf = SimpleDateFormat(format)
        return sdf.format(Date(System.currentTimeMillis()))
    }

    /**
     * Moves by offset days from now, where a negative value goes back. Calendar carries over into
     * the month and year.
     */
    fun getAppointYearDate(offset: Int): String {
        val ca = Calendar.getInstance()// 得到当前

        ca.add(Calendar.DAY_OF_MONTH, offset)// 日加上 offset,同理可增加其它单位

        val mdate = ca.getTime()

        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(mdate)
    }

    fun getAppointDate(offset: Int): String {
        val ca = Calendar.getInstance()// 得到当前

        ca.add(Calendar.DAY_OF_MONTH, offset)// 日加上 offset,同理可增加其它单位

        val mdate = ca.getTime()

        val sdf = SimpleDateFormat("MM-dd")
        return sdf.format(mdate)
    }

    fun dip2px(context: Context, dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (dipValue * scale + 0.5f).toInt()
    }

    fun floatMoneyFormat(value: Float): String {
        return floatFormat(value) + "元"
    }

    fun floatOneFormat(value: Float?): String {
        return if (value == null) {
            "0"
        } else DecimalFormat("0.0").format(value.toDouble())
    }

    fun floatTwoFormat(value: Float?): String {
        return if (value == null) {
            "0"
        } else DecimalFormat("0.00").format(value.toDouble())
    }

    fun floatNoneFormat(value: Float?): String {
        return if (value == null) {
            "0"
        } else DecimalFormat("0").format(value.toDouble())
    }

    /**
     * Grouped whole number using DecimalFormat's default half-even rounding: 12345.6 gives
     * "12,346". Null gives "0".
     */
    fun floatFormat(value: Float?): String {
        return if (value == null) {
            "0"
        } else DecimalFormat("#,##0").format(value.toDouble())
    }

    fun parseIntToString(num: Int): String {
        return Integer.toString(num)
    }

    fun checkNull(s: String): String {
        return if (TextUtils.isEmpty(s)) {
            ""
        } else s
    }

    /**
     * Strips the grouping commas and reformats, so "1,234.5" becomes 1234.5 and then "1,234" under
     * half-even rounding. Text that does not parse is returned with its commas removed.
     */
    fun parseEmptyToZero(s: String): String {
        if (TextUtils.isEmpty(s)) {
            return "0"
        }
        var result = ""
        if (!TextUtils.isEmpty(s)) {
            result = s.replace(",", "")
            try {
                result = SimpleUtil.floatFormat(java.lang.Float.parseFloat(result))
            } catch (e: NumberFormatException) {
            }

        }
        return result
    }

    /**
     * Values of 10000 and more are shown in units of ten thousand with the "万" suffix; smaller
     * values stay in yuan.
     */
    fun parseToTenThousandTuan(yuan: Int): String {
        val f = yuan.toFloat()
        if (f >= 10000) {
            // floatFormat rounds half-even, so 25000 becomes 2.5 and shows as "2万".
            return floatFormat(f / 10000) + "万"
        } else {
            return SimpleUtil.floatFormat(f)
        }
    }

    /**
     * Null, empty or unparsable text gives 0f instead of an exception.
     */
    fun parseFloat(str: String?): Float {
        if (TextUtils.isEmpty(str)) {
            return 0f
        }
        try {
            if (str != null) {
                return java.lang.Float.parseFloat(str)
            }
        } catch (e: Exception) {
            return 0f
        }

        return 0f
    }

    /**
     * Null, empty, non-numeric or out-of-range text gives 0.
     */
    fun parseInt(str: String?): Int {
        if (TextUtils.isEmpty(str)) {
            return 0
        }
        try {
            if (str != null) {
                return Integer.parseInt(str)
            }
        } catch (e: Exception) {
            return 0
        }

        return 0
    }

    /**
     * Splits "yyyy-MM-dd" into year, month and day. Empty input, fewer than three parts, or an
     * unparsable first part returns the fallback array unchanged.
     */
    fun getDates(date: String): IntArray {

        val DEFAULT = intArrayOf(2019, 1, 6)
        if (TextUtils.isEmpty(date)) {
            return DEFAULT
        }
        val strs = date.split("-").dropLastWhile { it.isEmpty() }.toTypedArray()
        if (strs.size >= 3) {
            try {
                DEFAULT[0] = Integer.parseInt(strs[0])
                DEFAULT[1] = Integer.parseInt(strs[1])
                DEFAULT[2] = Integer.parseInt(strs[2])
            } catch (exception: NumberFormatException) {
                return DEFAULT
            }

        }
        return DEFAULT
    }

    /**
     * Keeps the first 10 characters, the yyyy-MM-dd part of a longer timestamp. Shorter strings
     * are returned as they are.
     */
    fun getYearDate(dateTime: String): String? {
        var dateTime = dateTime
        if (!TextUtils.isEmpty(dateTime) && dateTime.length >= 10) {
            dateTime = dateTime.substring(0, 10)
        }
        return dateTime
    }

    /**
     * Keeps the first 16 characters, which cut a "yyyy-MM-dd HH:mm:ss" value down to minutes.
     */
    fun getTime(dateTime: String): String? {
        var dateTime = dateTime
        if (!TextUtils.isEmpty(dateTime) && dateTime.length >= 16) {
            dateTime = dateTime.substring(0, 16)
        }
        return dateTime
    }

    /**
     * Only 11-character numbers are masked, keeping three characters at each end: "12345678901"
     * becomes "123*****901".
     */
    fun hidePhoneNum(phoneNum: String): String {
        var phoneNum = phoneNum
        if (phoneNum.length == 11) {
            val start = phoneNum.substring(0, 3)
            val end = phoneNum.substring(8, 11)
            phoneNum = "$start*****$end"
        }
        return phoneNum
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call. The
     * NEW_TASK flag lets the start work when the context is not an Activity.
     */
    fun callTel(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        DecorConfig.getContext().startActivity(intent)
    }

}
