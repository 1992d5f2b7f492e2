package app.convert.json

import com.fasterxml.jackson.core.type.TypeReference

/** Jackson 类型引用：List&lt;Int&gt; */
internal class IntegerListType : TypeReference<List<Int>>()
