// Stand-in for the kcloud framework's springfox group: a Docket named by the group that holds the
// request paths matching the given regular expression.
package com.belvefen.kcloud.api;

import springfox.documentation.builders.ApiInfoBuilder;
import springfox.documentation.builders.PathSelectors;
import springfox.documentation.service.Contact;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;

public class ApiDocket {

    private final String groupName;
    private final String pathRegex;

    public ApiDocket(String groupName, String pathRegex) {
        this.groupName = groupName;
        this.pathRegex = pathRegex;
    }

    public Docket build(ApiOverview overview) {
        return new Docket(DocumentationType.SWAGGER_2)
                .groupName(groupName)
                .apiInfo(new ApiInfoBuilder().title(overview.getTitle()).description(overview.getDescription())
                        .contact(new Contact(overview.getContact(), null, null)).build())
                .select().paths(PathSelectors.regex(pathRegex)).build();
    }
}
