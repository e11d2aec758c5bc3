// Stand-in for the kduck framework's BenchmarkPositionService: the benchmark positions
// (k_benchmark_position) that positions are created from.
package com.belvefen.kduck.module.position.service;

import java.util.List;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.service.DefaultService;
import org.springframework.stereotype.Service;

@Service
public class BenchmarkPositionService extends DefaultService {

    public static final String TABLE_BENCHMARK_POSITION = "k_benchmark_position";

    public List<BenchmarkPosition> listBenchmarkPositionByIds(String[] benchmarkIds) {
        if (benchmarkIds == null || benchmarkIds.length == 0) {
            return new java.util.ArrayList<>();
        }
        SelectBuilder builder = new SelectBuilder(super.getEntityDef(TABLE_BENCHMARK_POSITION),
                ParamMap.create("benchmarkIds", benchmarkIds).toMap());
        builder.where("BENCHMARK_ID", ConditionType.IN, "benchmarkIds");
        return super.listForBean(builder.build(), BenchmarkPosition::new);
    }
}
