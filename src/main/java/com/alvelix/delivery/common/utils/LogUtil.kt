/*
 * Filters log calls against a shared minimum level and writes them through android.util.Log. The
 * level lives in a volatile field that each logD, logW and logE call reads, and setLevel may
 * change it at any time. In release builds the message is printed as given. In debug builds,
 * appendStack first prefixes it with the file, line and method of the code that called the logger.
 */
package com.alvelix.delivery.common.utils

import android.util.Log

import com.alvelix.delivery.common.config.DecorConfig

/**
 * 日志工具类
 */
object LogUtil {
    fun getLevel(): Int {
        return Level.level
    }

    /**
     * 设置日志级别
     * @param level 只能是2-7中间的一个，其他数字无意义。默认debug：3，release：6。
     */
    @Synchronized
    fun setLevel(level: Int) {
        synchronized(LogUtil::class.java) {
            Level.level = level
        }
    }

    fun logD(tag: String?, message: String): Int {
        val msg2 = checkNull(message)

        // Levels use the android.util.Log constants. With the level set to 5 (WARN), logD's 3 is
        // below it, so logD prints nothing and returns 0. logW and logE print and return
        // Log.println's result.
        return if (Log.DEBUG >= getLevel()) log(Log.DEBUG, tag, msg2) else 0
    }

    fun logW(tag: String?, message: String): Int {
        val msg2 = checkNull(message)

        return if (Log.WARN >= getLevel()) log(Log.WARN, tag, msg2) else 0
    }

    fun logE(tag: String?, message: String): Int {
        val msg2 = checkNull(message)

        return if (Log.ERROR >= getLevel()) log(Log.ERROR, tag, msg2) else 0
    }

    private fun checkNull(msg: String?): String {
        return msg ?: "Log message can't be null."
    }

    private fun log(level: Int, tag: String?, msg: String): Int {
        if (!DecorConfig.isDebug()) {
            return Log.println(level, tag, msg)
        }

        val content = appendStack(tag, msg)
        // The location prefix and the message are joined into one string under the resolved tag.
        return Log.println(level, content[0], content[1] + content[2])
    }


    /**
     * debug模式下，输出格式：
     * (file:line) #methodName
     * @param tag 传null时，使用[DecorConfig.getPackageName]
     * @param msg 传null时，打印"null"
     * @return String[0]:tag，String[1]:位置信息，
     * String[2]:msg。堆栈信息取的是触发这次打印log的位置。
     */
    fun appendStack(tag: String?, msg: String?): Array<String> {
        var builder = StringBuilder()
        try {
            // The fixed indices assume the chain logD/W/E, then log, then appendStack; when
            // appendStack is called directly, they point at a frame further up the stack.
            val trace = Thread.currentThread().stackTrace
            // trace[0] getStackTrace()   trace[1] appendStack()
            // trace[2] log()             trace[3] logD/W/E()
            // trace[4] real caller
            // 若 trace[4] 仍位于 LogUtil.kt 内，则改取 trace[5]。
            var stack: StackTraceElement = trace[4]
            if (stack.fileName == THIS_FILE) {
                stack = trace[5]
            }

            builder.append("(")
            builder.append(stack.fileName)
            builder.append(":")
            builder.append(stack.lineNumber)
            builder.append(") #")
            builder.append(stack.methodName)
            builder.append(" : ")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val tagCopy = tag ?: DecorConfig.getPackageName()
        val msgCopy = msg ?: "null"
        // A null tag falls back to the package name, and the !! throws if that is null too.
        return arrayOf(tagCopy!!, builder.toString(), msgCopy)
    }

    private val THIS_FILE = "LogUtil.kt"

    private object Level {

        /**
         * The field is volatile so a level set on one thread is seen by logging on other threads.
         * It defaults to DEBUG (3) in debug builds and ERROR (6) in release.
         */
        @Volatile
        internal var level = if (DecorConfig.isDebug()) Log.DEBUG else Log.ERROR
    }
}
