/*
 * Builds a RalraToApi2 from one XmlMapper provider and two ObjectMapper providers. Each get()
 * queries all three and passes them, in field order, to a new instance.
 */
package app.ralrato.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

public final class XmlMapperFactory implements dagger.internal.Factory {

    public final javax.inject.Provider<XmlMapper> xmlMapper;

    public final javax.inject.Provider<ObjectMapper> jsonMapper;

    /**
     * jsonMapper and mapper are both ObjectMapper, so swapping them compiles but changes which
     * mapper RalraToApi2 gets where.
     */
    public final javax.inject.Provider<ObjectMapper> mapper;

    public XmlMapperFactory(javax.inject.Provider<XmlMapper> xmlMapper, javax.inject.Provider<ObjectMapper> jsonMapper, javax.inject.Provider<ObjectMapper> mapper) {
        this.xmlMapper = xmlMapper;
        this.jsonMapper = jsonMapper;
        this.mapper = mapper;
    }

    @Override
    public Object get() {
        // Arguments are evaluated left to right. If any provider fails, the later ones are not
        // queried and no RalraToApi2 is returned.
        return new RalraToApi2(
            this.xmlMapper.get(),
            this.jsonMapper.get(),
            this.mapper.get());
    }
}
