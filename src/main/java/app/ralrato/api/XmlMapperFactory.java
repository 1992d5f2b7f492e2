package app.ralrato.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

public final class XmlMapperFactory implements k1.c.c {

    public final m1.a.a<XmlMapper> xmlMapper;

    public final m1.a.a<ObjectMapper> jsonMapper;

    /**
     * jsonMapper and mapper are both ObjectMapper, so swapping them compiles but changes which
     * mapper RalraToApi2 gets where.
     */
    public final m1.a.a<ObjectMapper> mapper;

    public XmlMapperFactory(m1.a.a<XmlMapper> xmlMapper, m1.a.a<ObjectMapper> jsonMapper, m1.a.a<ObjectMapper> mapper) {
        this.xmlMapper = xmlMapper;
        this.jsonMapper = jsonMapper;
        this.mapper = mapper;
    }

    @Override
    public Object get() {
        return new RalraToApi2(
            this.xmlMapper.get(),
            this.jsonMapper.get(),
            this.mapper.get());
    }
}
