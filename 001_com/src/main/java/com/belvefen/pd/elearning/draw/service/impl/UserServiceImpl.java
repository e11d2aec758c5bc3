/*
 * Draws people at random against percentage quotas per attribute and links them to a
 * questionnaire. startDraw parses the JSON rule into drawTarget and turns each attribute value and
 * its percent into a Container with a maximum count. It adds a catch-all m_other container when an
 * attribute's percents total under 100, then sorts the containers by maximum. drawPerson
 * repeatedly has buildCondition build conditions from the first container and from the full ones,
 * loads candidates through UserDao, and picks people at random until a container fills, recursing
 * on what remains. The chosen people then replace the questionnaire's existing survey objects.
 */
package com.belvefen.pd.elearning.draw.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.belvefen.pd.elearning.draw.dao.UserDao;
import com.belvefen.pd.elearning.draw.model.Condition;
import com.belvefen.pd.elearning.draw.model.Container;
import com.belvefen.pd.elearning.draw.model.DrawTarget;
import com.belvefen.pd.elearning.draw.model.Person;
import com.belvefen.pd.elearning.draw.service.UserService;
import com.belvefen.pd.elearning.questionnaire.questionnaire.dao.QuestionnaireSurveyObjectDao;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireSurveyObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.ReflectionUtils;

@Service
public class UserServiceImpl implements UserService {

    @Autowired
    private UserDao userDao;
    @Autowired
    private QuestionnaireSurveyObjectDao questionnaireSurveyObjectDao;

    /**
     * Overwritten at the start of each startDraw call and read within that call; the same field is
     * shared by every call on this instance.
     */
    private DrawTarget drawTarget = new DrawTarget();

    @Autowired
    private UserService personService;

    /**
     * Reads the whole file into a buffer sized from File.length() and decodes it as UTF-8. If
     * opening or reading fails, the stack trace is printed and the buffer is decoded anyway. A
     * missing file has length 0 and so yields an empty string. Null is returned only when UTF-8 is
     * unsupported.
     */
    public String readToString(String fileName) {
        String encoding = "UTF-8";
        File file = new File(fileName);
        Long filelength = file.length();
        byte[] filecontent = new byte[filelength.intValue()];
        try {
            FileInputStream in = new FileInputStream(file);
            in.read(filecontent);
            in.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            return new String(filecontent, encoding);
        } catch (UnsupportedEncodingException e) {
            System.err.println("The OS does not support " + encoding);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The first argument is parsed directly as JSON text, not opened as a file. For example,
     * targetCount 10 with {"zgxl":{"本科":30,"硕士":40}} yields 本科 with max 3 and 硕士 with max 4.
     * Because 30+40=70 leaves 30, an added m_other container gets max 3.
     */
    @Override
    public void startDraw(String jsonFilePath,String questionnaireID){
        List<Container> containerList = new ArrayList<>();
        List<Container> excludeContainerList = new ArrayList<>();
        List<Person> choosedPersons = new ArrayList<>();
        List<Condition> excludeConditionList = new ArrayList<>();
        List<Condition> meetConditionList = new ArrayList<>();
        List<Container> canNotMatchContainerList = new ArrayList<>();
        // 解析JSON规则内容
        this.drawTarget = JSONObject.parseObject(jsonFilePath, DrawTarget.class);
        // 转换json格式，然后根据json数据封装一个表的格式
        Map<String, Map<String, Integer>> indexRule = new LinkedHashMap<>();
        // Keys are visited in the map's iteration order, and the stable sort below keeps that
        // order among containers with equal maxCount.
        drawTarget.getIndexRule().keySet().forEach(typeKey -> {
            Map<String, Integer> rule = drawTarget.getIndexRule().get(typeKey);
            // 求出各子维度占比之和
            Integer sum = (int) rule.values().stream().collect(Collectors.summarizingInt(x -> x)).getSum();
            // The catch-all is added only when the percents total under 100 and the rule has no
            // explicit m_other key; a total of 100 or more adds none.
            if (sum < 100 && !rule.containsKey(Condition.OTHER_KEY)) {
                //添加默认的条件container
                Container container = new Container();
                container.setIndex(typeKey);//"年级"
                container.setIndexKey(Condition.OTHER_KEY);
                container.setIndexValue(100 - sum);
                // Integer division rounds down: targetCount 7 with 30 left over gives 7*30/100 =
                // 2.
                container.setMaxCount((drawTarget.getTargetCount() * (100 - sum) / 100));
                container.setMatchCount(0);
                container.setMatchPersonList(new ArrayList<>());
                containerList.add(container);
            }
            rule.keySet().forEach(key -> {
                Integer percent = rule.get(key);//30或40
                //以下封装到Container对象中
                Container container = new Container();
                container.setIndex(typeKey);//"年级"
                container.setIndexKey(key);//"小学"
                container.setIndexValue(percent);//30或40
                // Listed values round down the same way, so the maxima can sum to less than
                // targetCount. For example, 7 people at 30/40/30 give 2+2+2 = 6.
                container.setMaxCount((drawTarget.getTargetCount() * percent / 100));
                container.setMatchCount(0);
                container.setMatchPersonList(new ArrayList<>());
                containerList.add(container);
            });
        });
        //根据MaxCount对处理顺序进行从小到大排序
        Collections.sort(containerList, (c1, c2) -> c1.getMaxCount().compareTo(c2.getMaxCount()));
        // Each container leaves containerList only by moving to excludeContainerList, when it
        // reaches its maximum, or to canNotMatchContainerList, when no candidates remain for it.
        drawPerson(excludeContainerList, canNotMatchContainerList, meetConditionList, excludeConditionList, containerList, choosedPersons);
        printDrawResult(excludeContainerList, canNotMatchContainerList, choosedPersons);

        //抽取指定人员，并根据问卷ID将这些人员关联至问卷
        List<QuestionnaireSurveyObject> surveyList = new ArrayList<>();
        // Each chosen person becomes one survey-object row with a fresh random UUID and a
        // survey-object type of 2.
        for(Person person : choosedPersons){
            QuestionnaireSurveyObject item = new QuestionnaireSurveyObject();
            item.setQuestionnaireSurveyObjectID(UUID.randomUUID().toString());
            item.setSurveyObjectID(person.getId());
            item.setQuestionnaireID(questionnaireID);
            item.setSurveyObjectType(2);
            surveyList.add(item);
        }
        // Existing rows for the questionnaire are deleted before the new list is inserted, so a
        // rerun replaces the previous draw instead of adding to it.
        questionnaireSurveyObjectDao.deleteQuestionnaireSurveyObjectByQuestionID(questionnaireID);
        questionnaireSurveyObjectDao.addQuestionnaireSurveyObjectAll(surveyList);
    }

    /**
     * Writes to standard output the attribute, value, percent, maximum and matched count of each
     * full and each unmatched container, then the total drawn.
     */
    private void printDrawResult(List<Container> excludeContainerList, List<Container> canNotMatchContainerList, List<Person> choosedPersons) {
        System.out.println("已完成抽取的维度：");
        excludeContainerList.stream().forEach(container -> {
            System.out.println(container.getIndex() + " " + container.getIndexKey() + " " + container.getIndexValue() + " " + container.getMaxCount() + " " + container.getMatchCount());
        });
        System.out.println("------------------------------------------------------------");
        System.out.println("无法满足的维度：");
        canNotMatchContainerList.stream().forEach(container -> {
            System.out.println(container.getIndex() + " " + container.getIndexKey() + " " + container.getIndexValue() + " " + container.getMaxCount() + " " + container.getMatchCount());
        });
        System.out.println("------------------------------------------------------------");
        System.out.println("总计抽取人数：");
        System.out.println(choosedPersons.size());
        System.out.println("------------------------------------------------------------");

    }

    /**
     * Each call works on the first container in containerList. It loads candidates that match that
     * container and exclude the values of full containers, drops people already chosen, and draws
     * at random until some container is full or the candidates run out. It then recurses while any
     * containers remain. containerList must be non-empty, because buildCondition reads its first
     * element.
     */
    public void drawPerson(List<Container> excludeContainerList, List<Container> canNotMatchContainerList, List<Condition> meetConditionList, List<Condition> excludeConditionList, List<Container> containerList, List<Person> choosedPersons) {
        //1、根据当前containerList生效条件构成SQL
        buildCondition(meetConditionList, containerList, excludeContainerList, excludeConditionList);
        for (Condition container : meetConditionList) {
            System.out.println(container.getConditonSQL());
        }
        for (Condition container : excludeConditionList) {
            System.out.println(container.getConditonSQL());
        }
        //2、读取符合条件的人员
        List<Person> personList = userDao.listUser(meetConditionList, excludeConditionList);
        //2.1在列表中剔除已选中人员
        personList.removeAll(choosedPersons);
        //3、如果当前personList为空，则将处理的container交给canNotMatch处理，将containerList中剩下的元素交给drawPerson
        if (personList.isEmpty() || personList.size() == 0) {
            // With no candidates, the container the query was built from cannot be filled, so it
            // moves to canNotMatchContainerList before the rest are retried. The removeAll above
            // matches chosen people through Person.equals.
            Container container = containerList.get(0);
            containerList.remove(container);
            canNotMatchContainerList.add(container);
            if (containerList.isEmpty() || containerList.size() == 0) {
                return;
            } else {
                drawPerson(excludeContainerList, canNotMatchContainerList, meetConditionList, excludeConditionList, containerList, choosedPersons);
            }
        }
        //3、从其中随机抽取一个人，判断人所属的索引，然后进一步判断索引是否已达到上限，达到上限的将索引从containerList删掉
        AtomicBoolean notFullTag = new AtomicBoolean(true);
        List<Container> excludeContainers = new ArrayList<>();
        // Each pass picks one random candidate and credits it to every active container it
        // matches, so one person can count toward several attributes. The loop stops once any
        // container reaches its maximum, because the query must then be rebuilt to exclude that
        // container's value.
        while (notFullTag.get()) {
            Random random = new Random();
            if (personList.isEmpty() || personList.size() == 0) {
                notFullTag.set(false);
                break;
            }
            int index = random.nextInt(personList.size());
            Person person = personList.get(index);
            AtomicBoolean isChoose = new AtomicBoolean(false);
            containerList.stream().forEach(container -> {
                String propertyName = container.getIndex();
                // The container's attribute name is read from Person by reflection, so every
                // attribute key in the rule must name a Person field.
                Field field = ReflectionUtils.findField(Person.class, propertyName);
                field.setAccessible(true);
                Object value = ReflectionUtils.getField(field, person);
                String propertyValue = (value != null ? value.toString() : null);
                boolean isMatch = false;
                // An m_other container matches a person whose value equals none of the listed
                // values for the same attribute still in containerList. Containers that are
                // already full have been removed, so their values count as other here.
                if (Condition.OTHER_KEY.equals(container.getIndexKey())) {
                    // 其他：不匹配同一维度下任何已列出的子维度
                    List<Container> sameKeyContainerList = containerList.stream().filter(c -> c.getIndex().equals(container.getIndex())).collect(Collectors.toList());
                    sameKeyContainerList.removeIf(p -> Condition.OTHER_KEY.equals(p.getIndexKey()));
                    isMatch = !sameKeyContainerList.stream().anyMatch(c -> isMatchValue(propertyName, propertyValue, c));
                } else {
                    isMatch = isMatchValue(propertyName, propertyValue, container);
                }
                if (isMatch) {
                    isChoose.set(true);
                    container.setMatchCount(container.getMatchCount() + 1);
                    container.getMatchPersonList().add(person);
                    // Fullness is detected by equality with maxCount. A full container is
                    // collected here and removed from containerList only after the stream over
                    // that list has finished.
                    if (container.getMatchCount().compareTo(container.getMaxCount()) == 0) {
                        notFullTag.set(false);
                        excludeContainers.add(container);
                    }
                }
            });
            // A person who matches no container stays in personList and can be picked again.
            if (isChoose.get()) {
                personList.remove(person);
                choosedPersons.add(person);
            }
            if (!notFullTag.get()) {
                containerList.removeAll(excludeContainers);
                excludeContainerList.addAll(excludeContainers);
            }
        }
        // Recursing gives the new first container a fresh query with the updated exclusions.
        if (containerList.isEmpty() || containerList.size() == 0) {
            return;
        } else {
            drawPerson(excludeContainerList, canNotMatchContainerList, meetConditionList, excludeConditionList, containerList, choosedPersons);
        }
    }

    /**
     * Age ranges apply only when the attribute name is "age". "20_30" covers 20 to 30 inclusive,
     * "_30" covers 0 to 30, and "50" covers 50 to 999. Any other attribute matches by exact string
     * equality with the container's value, so a null property value never matches.
     */
    private boolean isMatchValue(String propertyName, String propertyValue, Container container) {
        boolean isMatch = false;
        if ("age".equals(propertyName)) {
            String[] range = container.getIndexKey().split("_");
            Integer[] ageRange = new Integer[2];
            if (range.length > 1) {
                if (range[0] == null || "".equals(range[0])) {
                    range[0] = "0";
                }
                ageRange[0] = Integer.valueOf(range[0]);
                ageRange[1] = Integer.valueOf(range[1]);
            } else {
                ageRange[0] = Integer.valueOf(range[0]);
                ageRange[1] = 999;
            }
            // A missing age becomes -999, which falls below any lower bound of 0 or more; a
            // non-numeric age or bound throws NumberFormatException.
            Integer age = Integer.valueOf(propertyValue == null ? "-999" : propertyValue);
            if (age >= ageRange[0] && age <= ageRange[1]) {
                isMatch = true;
            }
        } else {
            if (container.getIndexKey().equals(propertyValue)) {
                isMatch = true;
            }
        }
        return isMatch;
    }

    //1、将当前containerList生效条件构成SQL
    public void buildCondition(List<Condition> meetConditionList, List<Container> containerList, List<Container> excludeContainerList, List<Condition> excludeConditionList) {
        //将生效条件进行初始化操作
        meetConditionList.clear();
        //每次都将处理队列的第一个元素取出
        Container c = containerList.get(0);
        // For an m_other container, the query must match none of the other listed values of the
        // same attribute, so each of those values becomes an unmet condition. For example, with 本科
        // and 硕士 listed, the query gets zgxl <> 本科 and zgxl <> 硕士.
        if (Condition.OTHER_KEY.equals(c.getIndexKey())) {
            System.out.println("");
            List<Condition> collect = containerList.stream().filter(p -> p.getIndex().equals(c.getIndex()) && !p.getIndexKey().equals(c.getIndexKey())).map(p -> new Condition(p.getIndex(), p.getIndexKey(), false)).collect(Collectors.toList());
            meetConditionList.addAll(collect);
        } else {
            Condition meetCondition = new Condition();
            meetCondition.setConditionKey(c.getIndex());
            meetCondition.setConditionValue(c.getIndexKey());
            meetCondition.setMeet(true);
            meetConditionList.add(meetCondition);
        }
        // Unlike the meet list, which is cleared above, exclusions accumulate across calls. Each
        // full container adds one unmet condition, de-duplicated by key and value, so later
        // queries skip people whose value has already reached its quota. A full m_other container
        // renders as empty SQL and excludes no one.
        excludeContainerList.stream().forEach(container -> {
            Condition condition = new Condition();
            condition.setConditionKey(container.getIndex());
            condition.setConditionValue(container.getIndexKey());
            condition.setMeet(false);
            if (excludeConditionList.stream().noneMatch(p -> p.getConditionKey().equals(condition.getConditionKey()) && p.getConditionValue().equals(condition.getConditionValue()))) {
                excludeConditionList.add(condition);
            }
        });
    }

}
