/*
 * Wraps a SQL string and an optional array of positional arguments as a bindable query, so the
 * statement can be prepared from the text and filled in later through bindTo. The companion walks
 * the array in order and binds each element by its runtime type, turning 0-based array positions
 * into 1-based parameter indices.
 */
package app.db

import androidx.sqlite.db.SupportSQLiteProgram as SqlStatement
import androidx.sqlite.db.SupportSQLiteQuery as BindableQuery

public class RawQuery(
    override val sql: String,
    private val args: Array<Any?>?
) : BindableQuery {
    public constructor(query: String) : this(query, null)

    /**
     * Zero when no argument array was given, as with the single-string constructor.
     */
    override val argCount: Int
        get() = args?.size ?: 0

    override fun bindTo(stmt: SqlStatement) {
        ArgBinder.bindArgs(stmt, args)
    }

    public companion object ArgBinder {
        private fun bindArg(stmt: SqlStatement, index: Int, arg: Any?) {
            // Float and the smaller integer types are widened, and Boolean becomes 1 or 0. Any
            // other type, such as a Char, throws IllegalArgumentException, which stops the binding
            // of later arguments.
            when (arg) {
                null -> stmt.bindNull(index)
                is ByteArray -> stmt.bindBlob(index, arg)
                is Float -> stmt.bindDouble(index, arg.toDouble())
                is Double -> stmt.bindDouble(index, arg)
                is Long -> stmt.bindLong(index, arg)
                is Int -> stmt.bindLong(index, arg.toLong())
                is Short -> stmt.bindLong(index, arg.toLong())
                is Byte -> stmt.bindLong(index, arg.toLong())
                is String -> stmt.bindString(index, arg)
                is Boolean -> stmt.bindLong(index, if (arg) 1L else 0L)
                else -> throw IllegalArgumentException(
                    "Cannot bind $arg at index $index Supported types:" +
                            " Null, ByteArray, Float, Double, Long, Int, Short, Byte, String",
                )
            }
        }

        fun bindArgs(stmt: SqlStatement, args: Array<Any?>?) {
            // A null array binds nothing.
            if (args == null) return
            val c = args.size
            // SQL parameter indices are 1-based
            for (i in 0 until c) {
                bindArg(stmt, i + 1, args[i])
            }
        }
    }
}
